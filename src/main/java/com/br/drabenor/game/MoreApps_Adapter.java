/*
 * Feeds a grid of app logos from two parallel lists. The first list gives each cell's item and the
 * count, and the second gives the image URL loaded into that cell's view. The constructor sets up
 * the shared image loader with default settings if it is not set up yet, so later displayImage
 * calls find it ready.
 */
package com.br.drabenor.game;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

/**
 * MoreApps' grid: a cell per app, showing the logo fetched from its URL. Position i is the app
 * moreId.get(i), whose logo is moreIMG.get(i).
 */
public class MoreApps_Adapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<String> moreId;
    private final ArrayList<String> moreIMG;

    public MoreApps_Adapter(Context context, ArrayList<String> moreId, ArrayList<String> moreIMG) {
        this.context = context;
        this.moreId = moreId;
        this.moreIMG = moreIMG;
        // The loader is one process-wide instance, so it is set up only when no earlier caller has
        // done it.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        }
    }

    @Override
    public int getCount() {
        // The count comes from the id list alone, so moreIMG must be at least as long, or getView
        // throws for the last positions.
        return moreId.size();
    }

    @Override
    public Object getItem(int position) {
        return moreId.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused as it is, and only its image is replaced.
        ImageView logo = convertView == null ? new ImageView(context) : (ImageView) convertView;
        ImageLoader.getInstance().displayImage(moreIMG.get(position), logo);
        return logo;
    }
}
