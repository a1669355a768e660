/*
 * Draws a square puzzle grid and lets the player join each pair of matching endpoints with a path
 * traced by touch. loadLevel or the level-switching methods take the current Level from a
 * Challenge and share its list of links. onSizeChanged turns the view width into cell sizes, and
 * onDraw paints the grid, each link's cell chain through cell centres, and the numbered endpoint
 * squares. Touch-down starts or shortens a chain, and moves extend the active one. When every link
 * is complete and every cell is covered, the best time, best moves and solved flag are stored and
 * a win dialog opens. loadLevel must run before drawing or touch, and the hosting context must be
 * a GameActivity, because of the casts made throughout.
 */
package com.nordatec.numberconnect.game;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Join;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nordatec.numberconnect.GameActivity;
import com.nordatec.numberconnect.LevelTitleListener;
import com.nordatec.numberconnect.R;
import com.nordatec.numberconnect.database.ProgressDb;

import java.util.ArrayList;
import java.util.List;

public class Board extends View {

	 /**
	  * The play methods cycle through these sound ids. Each index is advanced before it is used,
	  * so the first link sound plays id 1, and for clicks an index of 7 becomes 8, which is not
	  * below the length of 8, so it wraps to 0.
	  */
	 int[] linkSoundIds = {R.raw.link_created_01,R.raw.link_created_02,R.raw.link_created_03};
	    int[] clickSoundIds = {R.raw.click_number_01,R.raw.click_number_02,R.raw.click_number_03,R.raw.click_number_04,R.raw.click_number_05,
	            R.raw.click_number_06,R.raw.click_number_07,R.raw.click_number_08};
	    int linkSoundIndex = 0;
	    int clickSoundIndex = 0;
	    
	String  colors[] = {"#1abc9c","#2ecc71","#3498db","#9b59b6",
            "#f1c40f","#e67e22","#e74c3c","#34495e","#95a5a6"};


	/**
	 * This is the source of the level list for next and previous navigation.
	 */
	private Challenge challenge;
		/**
		 * This is the very list the current Level returns, so chains set on these connections are
		 * stored on that Level object.
		 */
		private ArrayList<Connection> links;
		private Level level;
		/**
		 * A 1-based position within challenge.getLevels(); the list index is always levelNumber-1.
		 */
		private int levelNumber;
		
		/**
		 * Cells per side; it stays 5 until a level is loaded.
		 */
		private int gridSize = 5;
		/**
		 * These are zero until onSizeChanged runs, and they are recomputed on each level switch.
		 */
		private int cellWidth,cellHeight;
		/**
		 * The link whose chain the current gesture edits; a touch-down on a cell with no link sets
		 * it to null.
		 */
		private Connection activeLink = null;
		/**
		 * Five sixths of the measured side, used only to size the win dialog, so a side of 600
		 * gives 500.
		 */
		private int boardSize = 0;

		private Paint cellPaint = new Paint();
		private Paint gridPaint = new Paint();
		private Paint linePaint = new Paint();
		private Paint textPaint = new Paint();
		private Path linePath = new Path();
		private Rect cellRect = new Rect();

		/**
		 * The view width, kept so a level switch can re-divide it without a new size event.
		 */
		int boardPixels = 0;
		/**
		 * Replaced by a new player for every sound, so only the latest one is held and released.
		 */
		private MediaPlayer player;
		private Vibrator vibrator;
		private boolean vibrationOn;
		private boolean soundOn;
		
		/**
		 * Counts touch-downs that start or shorten a chain; loading, resetting and winning set it
		 * back to zero.
		 */
		private int moveCount;
		/**
		 * Holds best time, best moves and a solved flag, keyed by pack name, challenge name and
		 * level number.
		 */
		private ProgressDb scoreStore;

		public Board(Context context, AttributeSet attrs) {
			super(context, attrs);
			gridPaint.setStyle(Style.STROKE);
			gridPaint.setColor(Color.GRAY);
			
			linePaint.setStyle(Style.STROKE);
			linePaint.setColor(Color.GREEN);
			linePaint.setStrokeCap(Cap.ROUND);
			linePaint.setStrokeJoin(Join.ROUND);
			linePaint.setAntiAlias(true);
			
			player = MediaPlayer.create(getContext(), R.raw.button_pressed);
			vibrator = (Vibrator) this.getContext().getSystemService(Context.VIBRATOR_SERVICE); 
			SharedPreferences sp  = PreferenceManager.getDefaultSharedPreferences(getContext());
			// The sound preference sets the volume of this player and of each one created later.
			soundOn = sp.getBoolean("sound_onoff", true);
			if(soundOn)
			player.setVolume(1, 1);
			else
			player.setVolume(0, 0);
			// Read only here, so a changed setting takes effect only for a newly created view.
			vibrationOn = sp.getBoolean("vibration_onoff", true);
			moveCount = 0;
			scoreStore = new ProgressDb(getContext());
		}
		/**
		 * Integer division maps a pixel to a cell: x = 250 with 100-pixel cells gives column 2.
		 * cellWidth must already be set by onSizeChanged.
		 */
		private int pixelToColumn(int x) {
			return x/cellWidth;
		}
		/**
		 * The Manhattan distance must be exactly 1. Diagonal steps (distance 2) and the same cell
		 * (distance 0) are rejected: (2,3) to (3,3) passes and (2,3) to (3,4) does not.
		 */
		private boolean isAdjacent(int x1, int y1, int x2, int y2) {
			return (Math.abs(x1 - x2) + Math.abs(y1 - y2)) == 1;
		}
		private int pixelToRow(int y) {
			return y/cellHeight;
		}	
		/**
		 * Gives the left edge of a column; the row version gives the top edge.
		 */
		private int columnToPixel(int col) {
			return col*cellWidth;
		}	
		private int rowToPixel(int row) {
			return row*cellHeight;
		}	
		
		/**
		 * This only acts when the context implements LevelTitleListener, giving a title such as
		 * "Puzzle 4 - 6x6".
		 */
		private void updateTitle(){
			if(getContext() instanceof LevelTitleListener){
				((LevelTitleListener)getContext()).setLevelTitle("Puzzle "+level.getNumber()+" - "+level.getSize()+"x"+level.getSize());
			}
		}
		/**
		 * Returns the stored best move count for the current level. The win logic treats a value
		 * of zero or less as no record yet.
		 */
		private int updateBestScore(){
			int bestMoves = scoreStore.getBestMoves(level.getChallenge().getPack().getName(), level.getChallenge().getName(), level.getNumber());
			if(bestMoves>0){
				String scoreTitle = "Highscore: "+bestMoves+" Moves";
			}
			return bestMoves;
		}
	/**
	 * Returns the first link, in list order, whose start or end equals the cell, or null if no
	 * link ends there.
	 */
	public Connection findLinkByEndpoint(Cell cell) {
	    for (Connection link: links) {
	        if (link.getStart().equals(cell) || link.getEnd().equals(cell)) {
	            return link;
	        }
	    }
	    return null;
	}	
	       /**
	        * Stops and releases the current player, ignoring any error, then advances the click
	        * index with wrap-around. It creates a fresh player for that clip and starts it, at
	        * zero volume when sound is off.
	        */
	       public void playNextClickSound(){
	             try{
	             player.stop();
	             player.release();
	             player.reset();
	             }
	             catch(Exception ex){
	                    
	             }
	            
	             clickSoundIndex++;
	             if(clickSoundIndex>=clickSoundIds.length) 
	                    clickSoundIndex = 0;
	             player = MediaPlayer.create(getContext(), clickSoundIds[clickSoundIndex]);
	             if(!soundOn)
	             player.setVolume(0, 0);
	             player.start();
	            
	       }
	       /**
	        * Level is 1-based, so level 3 reads index 2. Cell sizes are not recomputed here;
	        * onSizeChanged derives them from the gridSize set here, so the grid matches this level
	        * only if this runs before the view is sized.
	        */
	       public void loadLevel(Challenge challenge, int level){
	          
	             this.challenge = challenge;
	             this.levelNumber = level;
	             this.level = challenge.getLevels().get(levelNumber-1);
	             this.links = this.level.getLinks();
	     this.gridSize = this.level.getSize();
	     ((GameActivity)getContext()).startTimer();
	     Log.e("initializeBoard", "initializeBoard NUM_CELLS"+gridSize);

	     moveCount=0;
	     
	     updateTitle();
	     updateBestScore();
	     
	     invalidate();
	    
	   
	       }
	/**
	 * Returns the first link whose chain includes the cell and skips links with no chain yet. An
	 * endpoint counts only once it is part of a chain.
	 */
	public Connection findLinkByCell(Cell cell) {
	    for (Connection link: links) {
	        if (link.getChain() != null && link.getChain().contains(cell)) {
	            return link;
	        }
	    }
	    return null;
	}
	/**
	 * This works like playNextClickSound on the link clips. Creation and start are also wrapped,
	 * so a failure only means no sound plays.
	 */
	public void playNextLinkSound(){
		linkSoundIndex++;
		if(linkSoundIndex>=linkSoundIds.length) 
			linkSoundIndex = 0;
		try{
			player.stop();
			player.release();
			player.reset();
			}
		catch(Exception ex){}
		try{
		player = MediaPlayer.create(getContext(), linkSoundIds[linkSoundIndex]);
		if(!soundOn)
		player.setVolume(0, 0);
		player.start();
		}
		catch(Exception ex){
	
		}
		
	}
	
	/**
	 * Empties every chain in place instead of replacing it, then shows zero moves and "0/0" flows
	 * and restarts the host timer.
	 */
	public void resetBoard(){
	    for (Connection link: links) {
	        if (link.getChain() != null) {
	            link.getChain().clear();
	        }
	    }
	    moveCount = 0;
	    ((GameActivity)getContext()).setMoves(""+moveCount);
	    ((GameActivity)getContext()).setFlows("0/0");
	    ((GameActivity)getContext()).startTimer();
	    
	    invalidate();
	}
	/**
	 * With 10 levels, levelNumber 10 does not advance: a toast shows and the activity finishes
	 * with a slide transition. The title, score and reset steps below still run on the level that
	 * is current.
	 */
	public void goToNextLevel(){
		if(levelNumber<challenge.getLevels().size()){
			levelNumber++;
			this.level = challenge.getLevels().get(levelNumber-1);
		     this.links = this.level.getLinks();
	    this.gridSize = this.level.getSize();
	     // The view size does not change with the level, so cell sizes, the label size and the
	     // path stroke are rederived from the stored width and the new grid size.
	     cellWidth = boardPixels/gridSize;
	     cellHeight = boardPixels/gridSize;
	     textPaint.setTextSize(cellWidth/2);
	     linePaint.setStrokeWidth(cellWidth/4);

		}
		else{
			Toast.makeText(getContext(), "No next level in this Challenge!", Toast.LENGTH_LONG).show();
			 ((GameActivity)getContext()).finish();
			 ((GameActivity)getContext()).overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
		}
		updateTitle();
		updateBestScore();
		 moveCount = 0;
		// Clears the chains of the level now in place and restarts its timer.
		resetBoard();
		invalidate();
	}
	/**
	 * The mirror of goToNextLevel, with levelNumber 1 as the lower bound.
	 */
	public void goToPreviousLevel(){
		if(levelNumber>1){
			levelNumber--;
			this.level = challenge.getLevels().get(levelNumber-1);
		     this.links = this.level.getLinks();
	    this.gridSize = this.level.getSize();
	    cellWidth = boardPixels/gridSize;
	     cellHeight = boardPixels/gridSize;
	     textPaint.setTextSize(cellWidth/2);
	     linePaint.setStrokeWidth(cellWidth/4);
		}
		else{
			Toast.makeText(getContext(), "No previous level in this Challenge!", Toast.LENGTH_LONG).show();
			 ((GameActivity)getContext()).finish();
			 ((GameActivity)getContext()).overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
		}
		updateTitle();
		updateBestScore();
		
		resetBoard();
		 moveCount = 0;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		
		int margin = cellWidth/8;
		int margin2 = cellHeight/8;

		
		// The cross image is scaled to one cell square and is drawn only on cells left uncovered
		// once every link is complete.
		Bitmap mark = BitmapFactory.decodeResource(getResources(), R.drawable.red_cross_icon);
		Bitmap resizedBitmap = Bitmap.createScaledBitmap(mark, cellWidth, cellWidth, false);
		// The outer loop is the row and the inner loop the column, one outlined square per cell.
		for (int i=0;i<gridSize;i++) {
			for (int j=0;j<gridSize;j++) {
				int x = columnToPixel(j);
				int y = rowToPixel(i);
				cellRect.set(x,y,x+cellWidth,y+cellHeight);
				canvas.drawRect(cellRect, gridPaint);
			}
		}
		// This stays true only if every link reports itself complete.
		boolean allConnections = true;
		for (Connection link: links) {
			if (!link.isComplete()) {
				allConnections = false;
			}
			
			// The path is cleared for each link so paths do not pile up; a link without a chain
			// draws an empty path.
			linePath.reset();
			linePaint.setColor(link.getColor());
			linePaint.setShadowLayer(10f, 2f, 2f, 0xff000000);
			
			if (link.getChain() != null && link.getChain().size() >0) {
				List<Cell> cells = link.getChain().getCells();
				
				Cell current = cells.get(0);
				// The path passes through cell centres: column 2, row 1 with 100-pixel cells
				// starts at (250,150).
				linePath.moveTo(columnToPixel(current.getColumn())+cellWidth/2,rowToPixel(current.getRow())+cellHeight/2);
				for (int i=1;i<cells.size();i++) {
					current = cells.get(i);
					linePath.lineTo(columnToPixel(current.getColumn())+cellWidth/2,rowToPixel(current.getRow())+cellHeight/2);
				}
			}
			
			canvas.drawPath(linePath, linePaint);
		}
		// Gives 1-based labels, so the nth link in the list shows n on both endpoints.
		int size = 0;
		for (Connection link: links) {
			cellPaint.setColor(link.getColor());
			
			size++;
			// Endpoint squares are drawn after all paths so they cover the path ends. They use
			// cellWidth for both sides.
			canvas.drawRect(columnToPixel(link.getStart().getColumn()),rowToPixel(link.getStart().getRow()), columnToPixel(link.getStart().getColumn())+cellWidth,rowToPixel(link.getStart().getRow())+cellWidth, cellPaint);
			canvas.drawRect(columnToPixel(link.getEnd().getColumn()),rowToPixel(link.getEnd().getRow()), columnToPixel(link.getEnd().getColumn())+cellWidth, rowToPixel(link.getEnd().getRow())+cellWidth, cellPaint);
			cellPaint.setColor(Color.WHITE);
			
			// The text is centred horizontally, and its baseline sits a quarter cell below the
			// centre so a half-cell-high label looks vertically centred: with 100-pixel cells the
			// baseline is at y+75.
			canvas.drawText(size+"", columnToPixel(link.getEnd().getColumn())+cellWidth/2,rowToPixel(link.getEnd().getRow())+cellWidth/2+cellWidth/4,textPaint );
			canvas.drawText(size+"", columnToPixel(link.getStart().getColumn())+cellWidth/2,rowToPixel(link.getStart().getRow())+cellWidth/2+cellWidth/4, textPaint);

		}
		
		cellPaint.setColor(Color.RED);
		
		// once every link is complete, mark the cells that no link covers
		if(allConnections){
		for (int i=0;i<gridSize;i++) {
			for (int j=0;j<gridSize;j++) {
				Cell c = new Cell(i,j);
				Connection link = this.findLinkByCell(c);
				if(link == null)
				canvas.drawBitmap(resizedBitmap, columnToPixel(i), rowToPixel(j), cellPaint);

			}
		}
		}
	}
	/**
	 * Forces a square view whose side is the smaller measured dimension, and sets up the label
	 * paint: a font from the app assets, white, centred and filled. The text size set here uses
	 * cellWidth, which can still be zero, and onSizeChanged sets it again.
	 */
	@Override 
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
	   super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	     Log.e("onMeasure", "onMeasure NUM_CELLS"+gridSize);

	   int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
	   boardSize = size- size/6;
	   Log.e("onMeasure", "onMeasure cw"+size);
       setMeasuredDimension(size, size);
	   textPaint.setTextSize(cellWidth/2);
	   textPaint.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/SHOWG.TTF"));
	   textPaint.setColor(Color.WHITE);
	   textPaint.setTextAlign(Align.CENTER);
	   textPaint.setStyle(Style.FILL);
	   
	}
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		Log.e("onSizeChanged", "onSizeChanged");
		Log.e("onSizeChanged", "onSizeChanged SW"+Math.max(1,(int)gridPaint.getStrokeWidth()));
		boardPixels = w;
		// Integer division: w = 503 with gridSize 5 gives 100-pixel cells and 3 unused pixels. The
		// path stroke is a quarter cell, 25 pixels here, and the labels half a cell.
		cellWidth = w/gridSize;
		cellHeight = h/gridSize;
		Log.e("onSizeChanged", "onSizeChanged cellWidth"+cellWidth);
	    linePaint.setStrokeWidth(cellWidth/4);
	    textPaint.setTextSize(cellWidth/2);
	}
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// The last clip's player is released when the screen goes, however it is left.
		player.release();
	}
	/**
	 * Maps the touch point to a cell, then handles only touch-down and move. Up and other actions
	 * change nothing.
	 */
	@Override 
	public boolean onTouchEvent(MotionEvent event) {
		int y = (int) event.getY();
		int x = (int) event.getX();
		int column = pixelToColumn(x);
		int row = pixelToRow(y);
		
		// x and y are checked for negative values because integer division truncates toward zero:
		// x = -30 with 100-pixel cells would give column 0.
		if (x < 0 || y < 0 || column >= gridSize || row >= gridSize) {
			return true;
		}
		
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			Cell cell = new Cell(column,row);
			Connection link = findLinkByEndpoint(cell);
			
			// A cell already on some chain takes priority over the endpoint lookup. Touching it
			// shortens that chain so the cell becomes its tail, including an endpoint that starts
			// a chain, which cuts the chain back to that single cell.
			Connection possibleNew = findLinkByCell(cell);
			

			if (possibleNew != null) {
				possibleNew.getChain().toggleCell(new Cell(column,row));
				activeLink = possibleNew;
				moveCount++;
			} 
			else if (link != null) {
				playNextClickSound();
				if(vibrationOn)
				vibrator.vibrate(100);
				// Reached only when the endpoint lies on no chain. Touching the other endpoint of
				// a partly drawn link throws that path away and starts again here.
				CellChain chain = new CellChain();
				chain.toggleCell(new Cell(column,row));
				link.setChain(chain);
				activeLink = link;
				
				moveCount++;
			}
			 else {
				// Touching an empty cell leaves no active link, so moves draw nothing until the
				// next touch-down.
				activeLink = null;
			}
			((GameActivity)getContext()).setMoves(""+moveCount);
			
			invalidate();
		} 
		else if (event.getAction() == MotionEvent.ACTION_MOVE) {	
			
			// Moves are ignored unless a touch-down selected a link whose chain has at least one
			// cell.
			if (activeLink != null && activeLink.getChain() != null && !activeLink.getChain().isEmpty()) {
					Cell newCell = new Cell(column,row);
					List<Cell> cells = activeLink.getChain().getCells();
					Cell tail = cells.get(cells.size()-1);
					
					Connection possibleLink = findLinkByCell(newCell);
					Connection endPointLink = findLinkByEndpoint(newCell);
					
					// only step to a neighbouring cell; a complete link may only move back over itself,
					// and no endpoint of another link may be entered
					if (isAdjacent(tail.getColumn(),tail.getRow(),column,row)
							&& (!activeLink.isComplete() || possibleLink == activeLink)
							&& (endPointLink == null || endPointLink == activeLink)) {
							// Stepping back onto a chain cell cuts everything after it, otherwise
							// the cell is added. Chain A,B,C with the finger moving from C to B
							// becomes A,B.
							activeLink.getChain().toggleCell(newCell);
							// Crossing another link's path cuts that path at the crossed cell,
							// which goes too: P,Q,R,S crossed at R becomes P,Q.
							if (possibleLink != null && possibleLink != activeLink) {
								possibleLink.getChain().truncateAt(newCell);
							}
							
							// Sound, vibration, the flow count and the win check run only when the
							// path enters this link's own endpoint.
							if (endPointLink == activeLink) {
								            
								           playNextLinkSound();
							               if(vibrationOn)
								           vibrator.vibrate(100);
								             
            							// Shows completed links out of all links, for example
            							// "3/5".
            							int total = 0;
            							int flows=0;
										boolean allConnections = true;
									for (Connection link: links) {
											total++;
										if (!link.isComplete()) {
											allConnections = false;
										}else{
											flows++;
										}
									}
									((GameActivity)getContext()).setFlows(flows+"/"+total);
									// A full solve also needs every grid cell to lie on some
									// chain.
									if(allConnections){
									for (int i=0;i<gridSize;i++) {
										for (int j=0;j<gridSize;j++) {
										  Cell c = new Cell(i,j);
										  Connection link = this.findLinkByCell(c);
										  if(link == null)
											  allConnections = false;

										}
										}
									}
									if(allConnections)
									{
										((GameActivity)getContext()).stopTimer();
										// Milliseconds between now and the timer's base on the
										// elapsed-realtime clock.
										int time =(int)(SystemClock.elapsedRealtime() - ((GameActivity)getContext()).timer.getBase()); 
										int bestTime = scoreStore.getBestTime(level.getChallenge().getPack().getName(), level.getChallenge().getName(), level.getNumber());
										// A stored best of zero or less counts as no record, so
										// any time is saved. Otherwise only a lower time is saved:
										// best 40000 and time 35000 saves 35000.
										if((time<bestTime && bestTime>0)||bestTime<=0)
										scoreStore.setBestTime(level.getChallenge().getPack().getName(), level.getChallenge().getName(), level.getNumber(), time);

										int bestMoves = scoreStore.getBestMoves(level.getChallenge().getPack().getName(), level.getChallenge().getName(), level.getNumber());
										// This follows the same rule for moves. bestMoves keeps
										// the value read before saving, and the dialog shows that:
										// best 12 and 9 moves saves 9 but shows 12.
										if((moveCount<bestMoves && bestMoves>0)||bestMoves<=0)
											scoreStore.setBestMoves(level.getChallenge().getPack().getName(), level.getChallenge().getName(), level.getNumber(), moveCount);
										scoreStore.setSolved(level.getChallenge().getPack().getName(), level.getChallenge().getName(), level.getNumber(), true);
									    // Insets scale with boardSize. At 500, layer 0 is inset
									    // 125 at the top and 50 at the bottom, and layer 1 is
									    // inset 25 at the sides, 150 at the top and 75 at the
									    // bottom.
									    LayerDrawable myLayers = (LayerDrawable)getContext().getResources().getDrawable(
									             R.drawable.orange_normal);
									    myLayers.setLayerInset(0, 0, boardSize/4, 0, boardSize/5/2);
									    myLayers.setLayerInset(1, boardSize/20, boardSize/20+boardSize/4, boardSize/20, boardSize/5/2+boardSize/20);

									     final Dialog dialog = new Dialog(getContext(), 
									             android.R.style.Theme_NoTitleBar_Fullscreen);  //style id
									     dialog.setContentView(R.layout.level_won_dialog_layout);
									     dialog.getWindow().setGravity(Gravity.CENTER);
									     dialog.findViewById(R.id.relative).setBackgroundDrawable(myLayers);
									     dialog.findViewById(R.id.relative).getLayoutParams().width = boardSize;
									     dialog.findViewById(R.id.relative).getLayoutParams().height = LayoutParams.WRAP_CONTENT;

											   // A black window backdrop with alpha 160 out of 255
											   // dims the board behind the dialog.
											   dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.argb(160, 0, 0, 0)));
											   TextView scoreText  = (TextView) dialog.findViewById(R.id.scoreText);
											   TextView bestScore = (TextView) dialog.findViewById(R.id.bestScore);
											  
											  
											   
											   bestScore.setText(""+bestMoves);
											   
											   
											   scoreText.setText(""+moveCount);
											    
											   // Zeroed after it is shown, so a replay or the next
											   // level counts from zero.
											   moveCount =0;
											   Button level_again = (Button) dialog.findViewById(R.id.level_again);
											   Button back_to_menu = (Button) dialog.findViewById(R.id.back_to_menu);
											   Button next_level = (Button) dialog.findViewById(R.id.next_level);
											   // Sizes scale with boardSize: at 500 the image is
											   // 250 square, each button 125, and the side margins
											   // 31.
											   dialog.findViewById(R.id.winImg).getLayoutParams().height = boardSize/2;
											    dialog.findViewById(R.id.winImg).getLayoutParams().width = boardSize/2;
											    level_again.getLayoutParams().height = boardSize/4;
											    level_again.getLayoutParams().width = boardSize/4;
											    scoreText.setTextSize(TypedValue.COMPLEX_UNIT_PX, boardSize/4);
											    back_to_menu.getLayoutParams().height = boardSize/4;
											    back_to_menu.getLayoutParams().width = boardSize/4;
											    ((RelativeLayout.LayoutParams) back_to_menu.getLayoutParams()).leftMargin = boardSize/16;
											    next_level.getLayoutParams().height = boardSize/4;
											    next_level.getLayoutParams().width = boardSize/4;
											    ((RelativeLayout.LayoutParams) next_level.getLayoutParams()).rightMargin = boardSize/16;

											   // Replays the same level: it clears its chains and
											   // restarts the timer.
											   level_again.setOnClickListener(new OnClickListener() {
														@Override
														public void onClick(View v) {
														resetBoard();
														dialog.dismiss();
													
														}
													});
											   // Releases the player before finishing the activity.
											   back_to_menu.setOnClickListener(new OnClickListener() {
													@Override
													public void onClick(View v) {
													dialog.dismiss();
													player.release();
													((Activity)getContext()).finish();
												
													}
												});
											   // goToNextLevel finishes the activity when no next
											   // level exists.
											   next_level.setOnClickListener(new OnClickListener() {
												@Override
												public void onClick(View v) {
													dialog.dismiss();
													goToNextLevel();
												
												}
											});
											   // The dialog cannot be cancelled, so one of the
											   // three buttons must close it.
											   dialog.setCancelable(false);
											 
										    dialog.show();
									}
									
							}
							// Only accepted steps trigger a redraw; rejected moves leave the board
							// unchanged.
							invalidate();
					}
			}
		}

		// Every event is consumed, including out-of-grid ones, so the view keeps receiving the
		// rest of the gesture.
		return true;
   }
	public void setColor(int color){
		linePaint.setColor(color);
		invalidate();
	}
}
