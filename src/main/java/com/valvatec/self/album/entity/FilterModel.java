/*
 * Supplies filter choices for the UI and turns a numeric filter type into a photomovie filter
 * object. getAlbumModel builds the selectable list from a string array, pairing each name with a
 * mipmap icon found by name, while initFilter maps an integer to a new IMovieFilter on each call.
 * The two static lists are class-wide rather than per instance, and type stays null until setType
 * is called.
 */
package com.valvatec.self.album.entity;

import android.annotation.SuppressLint;
import android.content.Context;

import com.valvatec.self.album.R;

import com.hw.photomovie.moviefilter.CameoMovieFilter;
import com.hw.photomovie.moviefilter.GrayMovieFilter;
import com.hw.photomovie.moviefilter.IMovieFilter;
import com.hw.photomovie.moviefilter.KuwaharaMovieFilter;
import com.hw.photomovie.moviefilter.LutMovieFilter;
import com.hw.photomovie.moviefilter.SnowMovieFilter;

import java.util.ArrayList;

public class FilterModel {

    /**
     * Class-wide list; getImageModel hands out this same object, so any change a caller makes to
     * it is seen by every later caller.
     */
    private static final ArrayList<FilterModel> imageModel = new ArrayList<>();
    private static final ArrayList<FilterModel> videoModel = new ArrayList<>();

    private final int icon;
    private final String title;
    private MagicFilterType type;

    public FilterModel(int icon, String title) {
        this.icon = icon;
        this.title = title;
    }

    /**
     * Builds a new list on each call with one entry per string in R.array.ary_filter, in array
     * order, so a list position matches the array index.
     */
    public static ArrayList<FilterModel> getAlbumModel(Context context) {
        ArrayList<FilterModel> model = new ArrayList<>();
        String[] values = context.getResources().getStringArray(R.array.ary_filter);
        for (int i = 0; i < values.length; i++) {
            // Icons are looked up by resource name, for example i = 3 gives "icon_filter3" in the
            // mipmap type; Resources.getIdentifier returns 0 when no such resource exists, and
            // that 0 is then stored as the icon.
            String iconName = String.format("icon_filter%d", i);
            int iconId = context.getResources().getIdentifier(iconName, "mipmap", context.getPackageName());
            // The first entry always gets the fixed no-filter icon instead of the looked-up one.
            if (i == 0) {
                model.add(new FilterModel(R.mipmap.icon_no_filter, values[i]));
            } else {
                model.add(new FilterModel(iconId, values[i]));

            }

        }
        return model;
    }


    public static ArrayList<FilterModel> getImageModel() {
        if (imageModel.isEmpty()) {
        }
        return imageModel;
    }


    @SuppressLint("NonConstantResourceId")
    public static IMovieFilter initFilter(int type) {
        // Only types 1 to 9 produce a filter, and 5 to 9 share LutMovieFilter with different LutType constants.
        // Any other type, including 0, returns null.
        switch (type) {
            case 1:
                return new GrayMovieFilter();
            case 2:
                return new KuwaharaMovieFilter();
            case 3:
                return new SnowMovieFilter();
            case 4:
                return new CameoMovieFilter();
            case 5:
                return new LutMovieFilter(LutMovieFilter.LutType.A);
            case 6:
                return new LutMovieFilter(LutMovieFilter.LutType.B);
            case 7:
                return new LutMovieFilter(LutMovieFilter.LutType.C);
            case 8:
                return new LutMovieFilter(LutMovieFilter.LutType.D);
            case 9:
                return new LutMovieFilter(LutMovieFilter.LutType.E);
            default:
                return null;
        }
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public MagicFilterType getType() {
        return type;
    }

    public void setType(MagicFilterType type) {
        this.type = type;
    }
}
