/*
 * Plain holder with public mutable fields; both booleans default to false.
 */
package com.valvatec.self.album.foundation.model;

public class MineModel {
    public String resName;
    public String title;
    public boolean showSwitch;
    public boolean openSwitch;


    public MineModel() {}
}
