/*
 * Wraps one private SharedPreferences file and a single Editor created in the constructor. The put
 * and remove methods only stage changes on that editor. The changes are written, and become
 * visible to the getters, only when commit is called. Getters return "", 0, 0L, 0f or false for
 * keys that are absent.
 */
package uk.co.garrilin.locateandclock;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class SharedPreferencesHelper {
	public  static final String CUSTOMER_ID = "customerID";
	public  static final String CLIENT_LIST = "clientList";
	public  static final String NAME = "name";
	public  static final String STAFF_ID ="staffID";
	public  static final String STAFF_ID_METHOD = "staffIDMethod";
	public  static final String CLIENT_INDEX = "clientIndex";
	public  static final String UNIQUE = "unique";
	public  static final String CLOCKING_METHOD = "clockingMethod";
	/**
	 * Reads always see the committed state only, never edits staged on the editor.
	 */
	SharedPreferences sp;
	Context context;
	/**
	 * Shared by all put and remove calls, so staged changes pile up until commit; two helpers on
	 * the same file each have their own editor.
	 */
	SharedPreferences.Editor editor;
	static public String DEFAULT_PREFERENCE_NAME = "careLoggerPreference";
	public SharedPreferencesHelper(Context context, String preferenceName) {
		if( context == null ) {
			throw new IllegalArgumentException("The context should be not null");
		}
		this.context = context;
		sp = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
		editor = sp.edit();
	}
	public SharedPreferencesHelper(Context context) {
		this(context,DEFAULT_PREFERENCE_NAME);
	}
	public void putValue(String key, String value){
		editor.putString(key,value);
	}
	/**
	 * The boxed parameter is unboxed for the editor, so passing null here, or to putFloat,
	 * putBoolean or putLong, throws NullPointerException.
	 */
	public void putInt(String key, Integer value){
		editor.putInt(key,value);
	}
	public void putFloat(String key, Float value){
		editor.putFloat(key,value);
	}
	public void putBoolean(String key, Boolean value){
		editor.putBoolean(key,value);
	}
	public void putLong(String key,Long value){
		editor.putLong(key,value);
	}
	/**
	 * A missing key and a stored empty string both return "".
	 */
	public String getValue(String key){
		return sp.getString(key,"");
	}
	public int getInt(String key){
		return sp.getInt(key,0);
	}
	public long getlong(String key) {
		return sp.getLong(key,0);
	}
	public boolean getBoolean(String key){
		return sp.getBoolean(key, false);
	}
	public float getFloat(String key){return sp.getFloat(key,0);}

	/**
	 * Writes synchronously and returns false if the write fails; the same editor can keep staging
	 * changes afterwards.
	 */
	public boolean commit(){
		return editor.commit();
	}
	public void remove(String key){
		// contains checks committed data only, so a key that was put but not yet committed is not
		// removed, and its staged value is still written on commit.
		if(sp.contains(key)){
			editor.remove(key);
		}
	}
	/**
	 * Gives only committed entries, keyed by their stored names.
	 */
	public Map<String,?> getAll(){
		return sp.getAll();
	}

}
