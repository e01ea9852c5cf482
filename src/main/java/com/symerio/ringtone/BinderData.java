/*
 * List adapter that shows one row per series entry, with a caption picked from the entry's
 * download status. Each row has an action button that carries its position in its tag. When the
 * entry is downloaded, tapping that button stops the host's player and opens a dialog. The dialog
 * sets the stored file as ringtone, notification or alarm through the host activity. The host must
 * be Main or SplashActivity for the button to do anything, and rows can only be built after the
 * two-argument constructor has set the inflater.
 */
package com.symerio.ringtone;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.symerio.ringtone.car.R;

import java.util.HashMap;
import java.util.List;

public class BinderData extends BaseAdapter
{
	List<HtmlUtil.TVSeries> mTvList; 
	Activity mAct;
	/**
	 * Shared by all rows and reassigned on each getView call, so it only refers to the row
	 * currently being bound.
	 */
	ViewHolder holder;	
	static final String KEY_TAG = "channeldata";
	static final String KEY_ID = "id";
	static final String KEY_LINK = "link";
	static final String KEY_NAME = "name";
	static final String KEY_ICON = "icon";
	List<HashMap<String, String>> weatherDataCollection;
	LayoutInflater inflater = null;
	ImageView thumb_image;
	private final ImageDownloader imageDownloader; 
	
	/**
	 * Leaves the list, activity and inflater null, so getCount reports 0.
	 */
	public BinderData(){
		this.imageDownloader = new ImageDownloader();
	}
	
	public BinderData(Activity act, List<HtmlUtil.TVSeries> tvList)
	{
		this.mAct = act;
		// Keeps the caller's list reference, so later changes to that list show up once the
		// adapter is refreshed.
		this.mTvList = tvList;
		inflater = (LayoutInflater) act
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.imageDownloader = new ImageDownloader();
	}

	public int getCount()
	{
		return mTvList == null ? 0 : mTvList.size();
	}

	public HtmlUtil.TVSeries getItem(int arg0)
	{
		return mTvList.get(arg0);
	}

	public long getItemId(int id)
	{
		// Every row reports id 0, so the adapter offers no stable ids.
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{
		View v = convertView;
		HtmlUtil.TVSeries tv = getItem(position);
		// A fresh row is inflated and its subviews cached in a holder stored as the view tag. A
		// recycled row gets its holder back from that tag.
		if (convertView == null) {
			v = inflater.inflate(R.layout.listviewitem, null);	
			holder = new ViewHolder();
			holder.update = v.findViewById(R.id.update);
			holder.tvName = (TextView) v.findViewById(R.id.lv_item_appname);
			holder.tvChannelImage = (ImageView) v.findViewById(R.id.lv_icon);
			// The placeholder icon is set only when a row is inflated; nothing here replaces it
			// afterwards.
			holder.tvChannelImage.setImageResource(R.drawable.icon_list);
			holder.sub = (TextView) v.findViewById(R.id.lv_item_packagename);
			v.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) v.getTag();
		}
		ImageView imgFileoptions = (ImageView) v.findViewById(R.id.filelist_quickaction_button);
		// Rebound on every call because a recycled row may now stand for a different position. The
		// tag lets the shared listener find its item.
		imgFileoptions.setTag(position);	
		imgFileoptions.setOnClickListener(mActionListener);
		if(position < getCount())
		{
			holder.update.setVisibility(View.GONE);
			// Status 0 shows tap to download, 1 shows downloading and 2 shows tap to play or
			// pause. Any other value keeps whatever caption a recycled row already had.
			if(tv.status == 0){
				holder.sub.setText(R.string.tap_download);
			}else if(tv.status  == 1){
				holder.sub.setText(R.string.downloading);
			}else if(tv.status  == 2){
				holder.sub.setText(R.string.tap_play_pause);
			}
			
			holder.tvName.setText(tv.title);			
		}
		return v ;
	}
	
	// Offers to use a downloaded ringtone as ringtone, notification or alarm sound
	View.OnClickListener mActionListener = new View.OnClickListener()
	{
		public void onClick(View v)
		{						
			// Reads back the position stored in the button's tag by getView.
			int position = Integer.parseInt(v.getTag().toString());
			
			HtmlUtil.TVSeries tv = null;
				
			if(position < getCount()){
				tv = getItem(position);
			}
			// Behaviour depends on the host activity; any other host gets no response.
			if(mAct instanceof Main){
				final Main main = (Main) mAct;			
				// Only status 2, meaning downloaded, offers the options; otherwise a toast asks
				// for the download first.
				if(tv.status != 2){
					Toast.makeText(mAct, "You should download this ringtone first",Toast.LENGTH_SHORT).show();			
				}else{
					// Playback is stopped before the choice dialog opens.
					main.player.stop();
					final CharSequence[] items = {mAct.getString(R.string.setRingtone),
							mAct.getString(R.string.setNotification),
							mAct.getString(R.string.setAlarm),
							mAct.getString(R.string.neverMind)};		
					// Resolves the link to the path of its locally stored copy, which the chosen
					// setter receives.
					final String path = HTTPLocalStorage.getLocalPictureFullPathOfTheURLIfExist(tv.link);
					Dialog dialog = new AlertDialog.Builder(mAct)
					.setItems(items, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int item) {  			                 		  
					// The index follows the items array order: 0 ringtone, 1 notification, 2
					// alarm, 3 just shows a toast.
					switch(item){
					case 0:
						main.setMyRingtone(path);
						break;
					case 1:
						main.setMyNotification(path);
						break;
					case 2:
						main.setMyAlarm(path);
						break;        		                      
					case 3:
						Toast.makeText(mAct, R.string.neverMind, Toast.LENGTH_SHORT).show();
						break;
					}
					}
					}).create();			 
					dialog.show();
				}	
			}else if(mAct instanceof SplashActivity){
				// Same flow as the Main branch, calling the splash activity's player and setters
				// instead.
				final SplashActivity main = (SplashActivity) mAct;			
				if(tv.status != 2){
					Toast.makeText(mAct, "You should download this ringtone first",Toast.LENGTH_SHORT).show();			
				}else{
					main.player.stop();
					final CharSequence[] items = {mAct.getString(R.string.setRingtone),
							mAct.getString(R.string.setNotification),
							mAct.getString(R.string.setAlarm),
							mAct.getString(R.string.neverMind)};		
					final String path = HTTPLocalStorage.getLocalPictureFullPathOfTheURLIfExist(tv.link);
					Dialog dialog = new AlertDialog.Builder(mAct)
					.setItems(items, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int item) {  			                 		  
					switch(item){
					case 0:
						main.setMyRingtone(path);
						break;
					case 1:
						main.setMyNotification(path);
						break;
					case 2:
						main.setMyAlarm(path);
						break;        		                      
					case 3:
						Toast.makeText(mAct, R.string.neverMind, Toast.LENGTH_SHORT).show();
						break;
					}
					}
					}).create();			 
					dialog.show();
				}	
			}
			
		}
	};

	/**
	 * Caches a row's subviews so recycled rows skip repeated lookups.
	 */
	static class ViewHolder {
		View update;
        TextView tvName;
        TextView sub;
        ImageView tvChannelImage;

    }
	
}
