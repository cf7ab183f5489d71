/*
 * Supplies a list of text menu entries, inflating a row for each position and styling it from the
 * adapter's size and color fields. When showSelected is on, the row at selectedIndex shows its
 * check icon and takes the selected color, falling back to the theme's default color. The setters
 * only change fields, so the list must be redrawn, for example with notifyDataSetChanged, before
 * changes appear.
 */
package app.menu;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvelor.yunxiaohao.R;

import p6.ThemeColorUtils;

public class MenuAdapter extends BaseAdapter {

	private Context		context;
	private String[]	items;
	/**
	 * Defaults are black text at size 15 (sp, the TextView.setTextSize unit) and selectedIndex 0,
	 * which only matters once showSelected is on.
	 */
	private int			textSize, textColor, selectedIndex;
	private boolean		showSelected;
	private int			selectedIcon;
	private int			selectedColor;

	public MenuAdapter(Context context, String[] items) {
		this.context = context;
		this.items = items;
		textColor = Color.BLACK;
		textSize = 15;
	}

	@Override
	public int getCount() {
		return items.length;
	}

	@Override
	public Object getItem(int position) {
		return items[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is never reused, so every call inflates a new row, and no icon visibility or
		// selected color carries over from a recycled row.
		convertView = LayoutInflater.from(context).inflate(R.layout.kf_menu_list_item, parent, false);
		TextView mTextView = (TextView) convertView.findViewById(R.id.tv_menu_item);
		mTextView.setTextSize(textSize);
		mTextView.setTextColor(textColor);
		mTextView.setText(items[position]);
		if (showSelected && selectedIndex == position) {
			ImageView imageView = (ImageView) convertView.findViewById(R.id.iv_menu_select);
			imageView.setVisibility(View.VISIBLE);
			// A selectedColor of 0 (never set) or one equal to the theme default both use the
			// theme default; any other value is applied as given.
			if (selectedColor == 0 || selectedColor == ThemeColorUtils.getAttrColor(context, R.attr.ykf_theme_color_default)) {
				mTextView.setTextColor(ThemeColorUtils.getAttrColor(context, R.attr.ykf_theme_color_default));
			} else {
				mTextView.setTextColor(selectedColor);
			}
			// With no custom icon set, the image defined in the row layout is shown.
			if (selectedIcon != 0) {
				imageView.setImageResource(selectedIcon);
			}
		}
		return convertView;
	}

	public void setSelectedIcon(int selectedIcon) {
		this.selectedIcon = selectedIcon;
	}

	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}

	public void setShowSelected(boolean b) {
		this.showSelected = b;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	public void setSelectedColor(int selectedColor) {
		this.selectedColor = selectedColor;
	}

	public void setTextSize(int textSize) {
		this.textSize = textSize;
	}
}
