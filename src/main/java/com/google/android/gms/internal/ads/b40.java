package com.google.android.gms.internal.ads;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/** View binding of activity_languages_setting (R8 parked it under this name; variant 1). */
public final class b40 {
    public final ConstraintLayout a;
    public final TextView b;
    public final LinearLayout c;
    public final AppCompatImageView d;
    public final TextView e;
    public final ConstraintLayout f;
    public final ConstraintLayout g;
    public final EditText h;
    public final AppCompatImageView i;
    public final ImageView j;
    public final ImageView k;
    public final RecyclerView l;
    public final SwitchCompat m;
    public final TextView n;
    public final ConstraintLayout o;

    public b40(ConstraintLayout root, TextView settingsTopText, LinearLayout adFrameLanguages, AppCompatImageView btnBackSettings,
               TextView btnSaveLang, ConstraintLayout clAlwaysShowSwitch, ConstraintLayout clContinue, EditText etSearch,
               AppCompatImageView imageView3, ImageView ivBtnSearch, ImageView ivClearText, RecyclerView languageRecyclerView,
               SwitchCompat switchShowLangScreen, TextView textView3, ConstraintLayout toolbar, int variant) {
        a = root;
        b = settingsTopText;
        c = adFrameLanguages;
        d = btnBackSettings;
        e = btnSaveLang;
        f = clAlwaysShowSwitch;
        g = clContinue;
        h = etSearch;
        i = imageView3;
        j = ivBtnSearch;
        k = ivClearText;
        l = languageRecyclerView;
        m = switchShowLangScreen;
        n = textView3;
        o = toolbar;
    }
}
