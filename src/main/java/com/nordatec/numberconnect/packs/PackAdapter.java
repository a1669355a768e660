/*
 * Builds one card per pack for a Gallery. Each card is half the screen wide and three quarters of
 * the screen tall, and shows the pack name, total level count, a two-column list of level-count
 * keys and counts, an icon and two background colours picked by position. The start button on each
 * card opens LevelSelectionActivity with that pack, the same screen and extra key that
 * PacksActivity uses for item clicks.
 */
package com.nordatec.numberconnect.packs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordatec.numberconnect.R;

import java.util.ArrayList;

public class PackAdapter extends ArrayAdapter<Pack> {
	
	public String EXTRA = "PACK_EXTRA";
	
	private Activity activity;
	private ArrayList<Pack> packs;

	/**
	 * The colour and image arrays have nine entries each and are all indexed by row position, so
	 * the pack at position 2 gets "#2980b9" behind imageView2, "#3498db" as card background and
	 * level_3 as icon.
	 */
	String[] darkColors = {"#16a085", "#27ae60", "#2980b9", "#8e44ad", "#f39c12", "#d35400", "#c0392b", "#2c3e50", "#7f8c8d"};
	String[] lightColors = {"#1abc9c", "#2ecc71", "#3498db", "#9b59b6", "#f1c40f", "#e67e22", "#e74c3c", "#34495e", "#95a5a6"};
	int[] levelImages = {

		R.drawable.level_1,
		R.drawable.level_2,
		R.drawable.level_3,
		R.drawable.level_4,
		R.drawable.level_5,
		R.drawable.level_6,
		R.drawable.level_7,
		R.drawable.level_8,
		R.drawable.level_9,
	};
	
	private int itemWidth;
	private int itemHeight;
	
	/**
	 * width is the card width; height is the full screen height, from which the card height and
	 * text sizes are derived.
	 */
	public PackAdapter(Activity activity, ArrayList<Pack> packs, int width, int height) {
		super(activity, R.layout.packs_row_layout, packs);
		this.activity = activity;
		this.packs = packs;
		itemWidth = width;
		itemHeight = height;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
		View v = inflater.inflate(R.layout.packs_row_layout, parent, false);
		// Integer division comes first: a height of 1282 gives 320 * 3 = 960 pixels.
		Gallery.LayoutParams params = new Gallery.LayoutParams(itemWidth, (itemHeight/4*3));
		v.setLayoutParams(params);
		TextView levels = (TextView)v.findViewById(R.id.numLevels);
		String tempName  = packs.get(position).getLevelCount()+" Levels";
		levels.setText(tempName);
		TextView packName = (TextView)v.findViewById(R.id.pack_name);
		TextView sizes = (TextView)v.findViewById(R.id.size);
		TextView number = (TextView)v.findViewById(R.id.sizeCount);
		Button start_btn = (Button)v.findViewById(R.id.pack_btn);
		start_btn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(activity, LevelSelectionActivity.class);
				intent.putExtra(EXTRA, getItem(position));
				activity.startActivity(intent);
				activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);				
			}
		});

		// Button and icon are square, half the card width: 180 pixels for a 360-pixel card.
		start_btn.getLayoutParams().width =itemWidth/2;
		start_btn.getLayoutParams().height = itemWidth/2;
		// Text sizes are raw pixels cut to whole numbers: a screen height of 1280 gives 42, 40, 32
		// and 32.
		packName.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(itemHeight/30.0));
		levels.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(itemHeight/32.0));
		sizes.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(itemHeight/40.0));
		number.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(itemHeight/40.0));
		
		ImageView packIcon = (ImageView)v.findViewById(R.id.packImg);
		packIcon.getLayoutParams().width =(int)(itemWidth/2.0);
		packIcon.getLayoutParams().height = (int)(itemWidth/2.0);
		String sizeText = "";
		String finalSizeText = "";
		// Keys come out in the sorted order Pack gave the map, and each key and its count end in a
		// newline, so the two TextViews line up row by row.
		for (String key : packs.get(position).getLevelCounts().keySet()) {
			sizeText = sizeText + key + "\n";
			finalSizeText = finalSizeText + "  "+ packs.get(position).getLevelCounts().get(key) + "\n";
		}
		sizes.setText(sizeText);
		number.setText(finalSizeText);
		packIcon.setImageResource(levelImages[position]);
		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this.getContext());
		Integer.parseInt(sharedPref.getString("style_selection", "0"));
		v.findViewById(R.id.imageView2).setBackgroundColor(Color.parseColor(darkColors[position]));
		if (packs.get(position).getName()!=null)
			packName.setText(packs.get(position).getName());
		v.setBackgroundColor(Color.parseColor(lightColors[position]));
		
		return v;
	}

}
