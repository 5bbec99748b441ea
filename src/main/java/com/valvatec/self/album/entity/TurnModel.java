package com.valvatec.self.album.entity;

import d.e.a.b_2;

import java.util.ArrayList;

/**
 * One transition choice holding an icon index, a display title and the b_2.b_3 type it selects.
 */
public class TurnModel {
    private final int iconIndex;
    private final String title;
    private final b_2.b_3 type;

    public TurnModel(int iconIndex, String title, b_2.b_3 type) {
        this.iconIndex = iconIndex;
        this.title = title;
        this.type = type;
    }


    /**
     * Returns a new list on each call. Each iconIndex equals its entry's position, 0 to 5, which
     * holds only while this order is kept.
     */
    public static ArrayList<TurnModel> getTurnModel() {
        ArrayList<TurnModel> model = new ArrayList<>();
        model.add(new TurnModel(0, "渐变", b_2.b_3.GRADIENT));
        model.add(new TurnModel(1, "右左", b_2.b_3.HORIZONTAL_TRANS));
        model.add(new TurnModel(2, "下上", b_2.b_3.VERTICAL_TRANS));
        model.add(new TurnModel(3, "上下左右", b_2.b_3.SCALE_TRANS));
        model.add(new TurnModel(4, "闪动", b_2.b_3.THAW));
        model.add(new TurnModel(5, "缩放", b_2.b_3.SCALE));
        return model;
    }

    public int getIconIndex() {
        return iconIndex;
    }

    public String getTitle() {
        return title;
    }

    public b_2.b_3 getType() {
        return type;
    }

}
