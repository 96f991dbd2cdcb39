/*
 * Builds a focusable popup from the popup_vertical layout and adds one inflated row per ActionItem
 * to its tracks container, so a row's tap position equals its order of addition. Each row's click
 * reports the popup, that position and the item's action id to the single item listener, then
 * dismisses the popup. The platform's dismiss callback comes to this class and is passed on to the
 * separately stored dismiss listener, so both listeners must be set before a row is tapped or the
 * popup closes.
 */
package com.melodiustonesapps.quickaction;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obralix.iphone2017.R;

/**
 * A popup shown under its anchor view that lists action items, icon and title, in the order they
 * were added. Tapping item pos reports pos and the item's action id, then dismisses the popup.
 * Only the vertical layout (orientation 1) exists.
 */
public class QuickAction extends PopupWindow implements PopupWindow.OnDismissListener {

	private final LayoutInflater inflater;
	private final ViewGroup tracks;
	private OnActionItemClickListener itemClickListener;
	private OnDismissListener dismissListener;

	public QuickAction(Context context, int orientation) {
		super(context);
		inflater = LayoutInflater.from(context);
		View root = inflater.inflate(R.layout.popup_vertical, null);
		tracks = root.findViewById(R.id.tracks);
		setContentView(root);
		setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		// The overload of setOnDismissListener below only stores the caller's listener, so this
		// super call is what makes the platform call onDismiss here.
		super.setOnDismissListener(this);
	}

	public void addActionItem(final ActionItem action) {
		// Read before addView, so the first item gets 0, the second 1, and so on.
		final int pos = tracks.getChildCount();
		// Inflated with attachToRoot false so it takes tracks' layout params; it is attached at
		// the end of the method.
		View item = inflater.inflate(R.layout.action_item_vertical, tracks, false);
		((ImageView) item.findViewById(R.id.iv_icon)).setImageDrawable(action.getIcon());
		((TextView) item.findViewById(R.id.tv_title)).setText(action.getTitle());
		item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				itemClickListener.onItemClick(QuickAction.this, pos, action.getActionId());
				dismiss();
			}
		});
		tracks.addView(item);
	}

	public void setOnActionItemClickListener(OnActionItemClickListener listener) {
		itemClickListener = listener;
	}

	/**
	 * Takes QuickAction.OnDismissListener and so overloads rather than overrides. Passing a
	 * PopupWindow.OnDismissListener would reach the platform method instead and replace this class
	 * as the callback.
	 */
	public void setOnDismissListener(OnDismissListener listener) {
		dismissListener = listener;
	}

	/**
	 * Places the popup just below the anchor's bottom-left corner.
	 */
	public void show(View anchor) {
		showAsDropDown(anchor);
	}

	@Override
	public void onDismiss() {
		dismissListener.onDismiss();
	}

	public interface OnActionItemClickListener {
		void onItemClick(QuickAction source, int pos, int actionId);
	}

	public interface OnDismissListener {
		void onDismiss();
	}
}
