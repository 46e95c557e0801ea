package com.meltetor.wzllm.data;

import java.io.Serializable;

/**
 * One tile of the home category grid; the label also selects what the tile opens.
 */
public class MainGVData implements Serializable {
    private String txtStr;
    private int imgRes;

    public MainGVData(String txtStr, int imgRes) {
        this.txtStr = txtStr;
        this.imgRes = imgRes;
    }

    public String getTxtStr() {
        return txtStr;
    }

    public int getImgRes() {
        return imgRes;
    }
}
