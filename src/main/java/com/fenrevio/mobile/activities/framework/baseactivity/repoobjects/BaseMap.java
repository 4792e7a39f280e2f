/*
 * Serializable wrapper over a TreeMap that holds named Serializable objects, sorted by key.
 */
package com.fenrevio.mobile.activities.framework.baseactivity.repoobjects;

import java.io.Serializable;
import java.util.TreeMap;

public class BaseMap implements Serializable{
	
	private TreeMap data = new TreeMap();
	
	public BaseMap() {
    }
	
	/**
	 * Keeps the given map itself, not a copy, so later changes through either reference are
	 * shared.
	 */
	public BaseMap(TreeMap map) {
		this.data = map;
	}
	
	
	public void put(String key, Serializable object){
		data.put(key, object);
	}

	public Serializable get(String key) {
		return (Serializable) data.get(key);
	}

	public void putAll(BaseMap base) {
		if (base != null) 
			data.putAll(base.data);
	}
	
	public TreeMap getMap(){
		return data;
	}
	
	
}
