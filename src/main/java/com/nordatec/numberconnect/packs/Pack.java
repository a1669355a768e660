/*
 * Serializable description of a level pack: name, subtitle, details, total level count, per-key
 * level counts and the database id set after the pack is stored. The counts map is reordered by
 * key at construction, so screens that iterate it list the keys in sorted order.
 */
package com.nordatec.numberconnect.packs;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class Pack implements Serializable {
	
	private String name;
	private String subtitle;
	private String details;
	private int levelCount;
	private HashMap<String, Integer> levelCounts;
	private int dbId;
	
	public Pack(String name, String subtitle, String details, int levelCount, HashMap<String, Integer> levelCounts) {
		this.name = name;
		this.subtitle = subtitle;
		this.details = details;
		this.levelCount = levelCount;
		// sortByKey returns a LinkedHashMap, which is a HashMap subclass, so the cast holds and
		// iteration keeps the sorted key order.
		this.levelCounts = (HashMap<String, Integer>)sortByKey(levelCounts);
	}
	
	public static <K extends Comparable, V extends Comparable> Map<K, V> sortByKey(Map<K, V> map) {
		   List<K> keys = new LinkedList<K>(map.keySet());
		   // Keys sort by natural order; for strings that is character by character, so "10x10"
		   // comes before "5x5".
		   Collections.sort(keys);

		   Map<K, V> sortedMap = new LinkedHashMap<K, V>();
		   for(K key: keys){
		      sortedMap.put(key, map.get(key));
		   }
		   return sortedMap;
	}
	
	public int getLevelCount() {
		return levelCount;
	}
	
	public void setDbId(int dbId) {
		this.dbId = dbId;
	}
	
	public HashMap<String, Integer> getLevelCounts() {
		return levelCounts;
		
	}
	
	public int getDbId() {
		return dbId;
	}

	public String getName() {
		return name;
	}

	public String getSubtitle() {
		return subtitle;
	}
	
	public String getDetails() {
		return details;
	}
}
