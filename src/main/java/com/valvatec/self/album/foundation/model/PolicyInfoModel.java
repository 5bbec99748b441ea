/*
 * Mutable holder for a code, a message and a nested PolicyInfoObjModel. Its defaults mean a fresh
 * instance returns 0, an empty string and an empty object rather than null.
 */
package com.valvatec.self.album.foundation.model;

import org.jetbrains.annotations.NotNull;

/**
 * 隐私政策接口返回模型
 */

public final class PolicyInfoModel {
    private int code;
    @NotNull
    private String msg = "";
    @NotNull
    private PolicyInfoObjModel obj = new PolicyInfoObjModel();

    public final int getCode() {
        return this.code;
    }

    @NotNull
    public final String getMsg() {
        return this.msg;
    }

    @NotNull
    public final PolicyInfoObjModel getObj() {
        return this.obj;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    /**
     * The NotNull annotation is not checked at runtime, so a null passed here is stored as is.
     */
    public final void setMsg(@NotNull String msg) {

        this.msg = msg;
    }

    public final void setObj(@NotNull PolicyInfoObjModel obj) {

        this.obj = obj;
    }

    @NotNull
    public String toString() {
        return "PolicyInfoModel(code=" + this.code + ", msg='" + this.msg + "', obj=" + this.obj + ')';
    }
}
