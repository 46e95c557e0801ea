package com.meltetor.wzllm.util;

import android.content.Context;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Shows SweetAlertDialogs. The progress dialog is kept so closeProgressAlertDialog() can close it.
 */
public class DialogUtil {
    private static SweetAlertDialog sProgressDialog;

    public static SweetAlertDialog showErrorAlertDialog(Context context, String msg) {
        return show(context, SweetAlertDialog.ERROR_TYPE, msg);
    }

    public static SweetAlertDialog showSuccessAlertDialog(Context context, String msg) {
        return show(context, SweetAlertDialog.SUCCESS_TYPE, msg);
    }

    public static SweetAlertDialog showTipsAlertDialog(Context context, String msg) {
        return show(context, SweetAlertDialog.WARNING_TYPE, msg);
    }

    public static SweetAlertDialog showProgressAlertDialog(Context context, String msg) {
        closeProgressAlertDialog();
        sProgressDialog = show(context, SweetAlertDialog.PROGRESS_TYPE, msg);
        return sProgressDialog;
    }

    public static void closeProgressAlertDialog() {
        if (sProgressDialog != null) {
            sProgressDialog.dismiss();
            sProgressDialog = null;
        }
    }

    private static SweetAlertDialog show(Context context, int type, String msg) {
        SweetAlertDialog dialog = new SweetAlertDialog(context, type).setTitleText(msg);
        dialog.show();
        return dialog;
    }
}
