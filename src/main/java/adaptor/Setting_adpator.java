/*
 * Builds the settings rows from the setting_titles string array into a static list shared by every
 * adapter, then binds each row to its title and, for the first seven rows, a check box. The
 * constructor clears and refills that list, so creating a new adapter resets the rows for anything
 * else holding the list. The list view reads the rows back through getCount, getItem and getView.
 */
package adaptor;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.solvano.battery.saver.master.R;

import dtos.Setting_item;

import java.util.ArrayList;

/**
 * The 12 rows of the settings screen, in the order SettingActitivity's switch uses. Rows 0-6
 * show a check box that starts from their stored preference.
 */
public class Setting_adpator extends BaseAdapter {
	/**
	 * Static, so it outlives any one adapter; the constructor clears it first so rebuilding the
	 * screen never doubles the rows.
	 */
	public static ArrayList<Setting_item> settingItem = new ArrayList<Setting_item>();
	/**
	 * Preference keys by row index. Row i has a check box only when i < KEYS.length, so seven keys
	 * cover rows 0-6.
	 */
	private static final String[] KEYS = { "dialog_setting", "powercable", "fornotification", "plugin",
			"fullcharge", "heavydrainApp", "killrunningTask" };
	private LayoutInflater inflater;

	public Setting_adpator(Context context) {
		inflater = LayoutInflater.from(context);
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
		String[] titles = context.getResources().getStringArray(R.array.setting_titles);
		settingItem.clear();
		for (int i = 0; i < titles.length; i++) {
			// The length test short-circuits before KEYS[i] could go out of bounds, so later rows
			// start unchecked; e.g. row 9 gives false.
			settingItem.add(new Setting_item(titles[i], i < KEYS.length && pref.getBoolean(KEYS[i], false)));
		}
	}

	@Override
	public int getCount() {
		return settingItem.size();
	}

	@Override
	public Object getItem(int position) {
		return settingItem.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflates a row only when no recycled view is passed in. attachToRoot is false
			// because the list adds the row itself.
			convertView = inflater.inflate(R.layout.setting_row, parent, false);
		}
		Setting_item item = settingItem.get(position);
		((TextView) convertView.findViewById(R.id.settingTitle)).setText(item.title);
		CheckBox check = (CheckBox) convertView.findViewById(R.id.settingCheck);
		// A recycled view may come from any row, so visibility is set on every call, not only when
		// hiding.
		check.setVisibility(position < KEYS.length ? View.VISIBLE : View.GONE);
		check.setChecked(item.ischecked);
		return convertView;
	}
}
