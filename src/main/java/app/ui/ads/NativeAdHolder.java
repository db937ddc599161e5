/*
 * A RecyclerView row holder that fills a container with one mediated ad. loadNativeAd builds a
 * loader delegate and registers three things on it: a load callback, video and ad options, and a
 * failure listener. It then builds the loader and sends a single request that carries extras for
 * the Facebook and MoPub adapters. When an ad arrives, the callback calls a() on the ad held
 * before, keeps the new one in nativeAd, and puts a freshly inflated admob_native_small view in
 * the container. On failure the container is emptied and hidden.
 */
package app.ui.ads;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import c.z.u;

import com.google.ads.mediation.facebook.FacebookAdapter;
import com.google.ads.mediation.facebook.FacebookExtras;
import com.google.android.gms.internal.ads.zzadm;
import com.norralin.voice.notepad.speech.to.text.notes.R;
import com.mopub.mobileads.dfp.adapters.MoPubAdapter;

import d.d.b.c.a.d_2;
import d.d.b.c.a.e_2;
import d.d.b.c.a.l;
import d.d.b.c.a.r;
import d.d.b.c.a.t.c_2;
import d.d.b.c.a.t.i_2;
import d.d.b.c.f.a.hg2;
import d.d.b.c.f.a.nf2;
import d.d.b.c.f.a.oa;
import d.d.b.c.f.a.qf2;
import d.d.b.c.f.a.v;
import d.d.b.c.f.a.wf2;
import d.d.b.c.f.a.y4;
import d.d.b.c.f.a.ze2;

import web.html.AdUtils;

public class NativeAdHolder extends RecyclerView.ViewHolder {
    public i_2 nativeAd;
    public FrameLayout adFrame;

    public NativeAdHolder(View itemView) {
        super(itemView);

        adFrame = (FrameLayout) itemView.findViewById(R.id.adFrame);
    }

    public void loadNativeAd(FrameLayout container, Activity activity) {
        String admobId = activity.getString(R.string.native_banner_ad);

        final i_2.a nativeAdListener = new i_2.a() {
            @Override
            public void a(i_2 loadedAd) {
                i_2 previousAd;
                // The first load has no earlier ad, so the old ad is handled only when one is
                // already stored.
                if (nativeAd != null) {
                    previousAd = nativeAd;
                    previousAd.a();
                }
                nativeAd = loadedAd;
                // With a null parent the root's layout_ attributes are not applied, and addView
                // later gives the view the container's default layout params.
                View adView = LayoutInflater.from(activity).inflate(R.layout.admob_native_small, null);
                AdUtils.populate(loadedAd, adView);
                // Clearing first leaves exactly one ad view in the container, even when several
                // loads finish for the same holder.
                container.removeAllViews();
                container.addView(adView);
            }
        };
        d_2 adLoader = null;
        // These MoPub extras, with privacy icon size 15, are attached to the request at the end.
        Bundle b = new MoPubAdapter.BundleBuilder()
                .setPrivacyIconSize(15)
                .build();
        u.l(activity, "context cannot be null");
        nf2 loaderFactory = wf2.j.b;
        oa adapterCreator = new oa();
        // throw null raises a NullPointerException, so no loader is built without loaderFactory.
        if (loaderFactory == null) {
            throw null;
        }
        hg2 loaderDelegate = (hg2) new qf2(loaderFactory, activity, admobId, adapterCreator).b(activity, false);
        // Each registration catches RemoteException and only logs it, so a failed step leaves that
        // piece out instead of stopping the load.
        try {
            loaderDelegate.e2(new y4(nativeAdListener));
        } catch (RemoteException e) {
            v.E2("Failed to add google native ad listener", e);
        }
        r.a videoOptionsBuilder = new r.a();
        videoOptionsBuilder.a = true;
        r videoOptions = videoOptionsBuilder.a();

        c_2.a optionsBuilder = new c_2.a();
        optionsBuilder.e = videoOptions;
        c_2 options = optionsBuilder.a();

        try {
            loaderDelegate.A3(new zzadm(options));
        } catch (RemoteException e) {
            v.E2("Failed to specify native ad options", e);
        }
        d.d.b.c.a.c_2 adListener = new d.d.b.c.a.c_2() {
            @Override
            public void d(l errorCode) {
                // Nothing here makes the container visible again, not even a later successful load
                // callback.
                container.removeAllViews();
                container.setVisibility(View.GONE);
            }

            @Override
            public void g() {
            }
        };
        try {
            loaderDelegate.d6(new ze2(adListener));
        } catch (RemoteException e) {
            v.E2("Failed to set AdListener.", e);
        }
        // If building fails, adLoader stays null and the request call at the end throws a
        // NullPointerException.
        try {
            adLoader = new d_2(activity, loaderDelegate.R1());
        } catch (RemoteException e) {
            v.y2("Failed to build AdLoader.", e);
        }

        // The Facebook extras ask for the native banner format.
        Bundle bundle = new FacebookExtras().setNativeBanner(true).build();
        e_2.a requestBuilder = new e_2.a();
        requestBuilder.a(FacebookAdapter.class, bundle);
        requestBuilder.a(MoPubAdapter.class, b);
        // Both adapters' extras travel with this one request, and the result arrives through the
        // callbacks registered above.
        adLoader.a(requestBuilder.b());
    }
}
