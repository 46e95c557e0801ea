package com.meltetor.wzllm.util;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.widget.PopupWindow;

import com.meltetor.wzllm.R;
import com.meltetor.wzllm.widget.CityPicker;

import org.greenrobot.eventbus.EventBus;

/**
 * Region picker popup. Confirming posts the picked AddressPop on EventBus and dismisses.
 */
public class PopWinCityChoose extends PopupWindow {

    public PopWinCityChoose(Activity activity, int width, int height) {
        super(LayoutInflater.from(activity).inflate(R.layout.pop_city_choose, null), width, height, true);
        setBackgroundDrawable(new ColorDrawable(0x80000000));
        CityPicker cityPicker = (CityPicker) getContentView().findViewById(R.id.pop_city_choose_picker);
        getContentView().findViewById(R.id.pop_city_choose_ok).setOnClickListener(v -> {
            EventBus.getDefault().post(cityPicker.getAddress());
            dismiss();
        });
    }

    public static class AddressPop {
        private String cAddress;
        private String dAddress;
        private String pAddress;

        public AddressPop(String cAddress, String dAddress, String pAddress) {
            this.cAddress = cAddress;
            this.dAddress = dAddress;
            this.pAddress = pAddress;
        }

        public String getcAddress() {
            return cAddress;
        }

        public String getdAddress() {
            return dAddress;
        }

        public String getpAddress() {
            return pAddress;
        }
    }
}
