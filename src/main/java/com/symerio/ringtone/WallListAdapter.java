/*
 * Lays out AD.tvListWall as rows of two images, so row p shows entries 2p and 2p+1. Tapping an
 * image copies its entry's link into AD.url and starts Wall, which loads that url. Only the
 * one-argument constructor sets mActivity and inflater, which getView and the click listener use.
 */
package com.symerio.ringtone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.symerio.ringtone.car.R;

public class WallListAdapter extends BaseAdapter {

	/**
	 * The activity that this adapter's click listener starts Wall from.
	 */
	Activity mActivity;
	ImageDownloader imageDownloader = new ImageDownloader();

	public WallListAdapter(Activity activity) {
		mActivity = activity;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	public WallListAdapter() {
		 
	}

	@Override
	public int getCount() {
		// Integer division drops an odd last entry: 5 entries give 2 rows, and entry 4 is never
		// shown.
		return AD.tvListWall.size() / 2;
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	LayoutInflater inflater;
	ViewHolder holder;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;

		// Row 3, for example, reads entries 6 and 7.
		HtmlUtil.TVSeries ep0 = AD.tvListWall.get(position * 2);
		HtmlUtil.TVSeries ep1 = AD.tvListWall.get(position * 2 + 1);

		if (v == null) {
			v = inflater.inflate(R.layout.wall_list_item, null);
			// The holder keeps both image views on the row's tag, so recycled rows skip
			// findViewById.
			holder = new ViewHolder();

			holder.image0 = (ImageView) v.findViewById(R.id.image0);
			holder.image1 = (ImageView) v.findViewById(R.id.image1);
			v.setTag(holder);
		} else {
			holder = (ViewHolder) v.getTag();
		}

		
		imageDownloader.download(ep0.link,holder.image0);
		imageDownloader.download(ep1.link,holder.image1);
		
		// Each image's tag holds its list index, which mOnClick reads back to pick the entry.
		holder.image0.setTag(position * 2);
		holder.image1.setTag(position * 2 + 1);

		holder.image0.setOnClickListener(mOnClick);
		holder.image1.setOnClickListener(mOnClick);

		return v;
	}

	class ViewHolder {
		ImageView image0;
		ImageView image1;
		ImageView image2;

	}

	View.OnClickListener mOnClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The tag is the Integer index set in getView.
			int pos = ((Integer) v.getTag()).intValue();
			HtmlUtil.TVSeries ep = AD.tvListWall.get(pos);
			AD.url = ep.link;
			Intent i = new Intent(mActivity, Wall.class);
			mActivity.startActivity(i);
		}
	};
}
