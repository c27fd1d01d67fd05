/*
 * Collects what a navigation needs into an immutable value that YLRouter.redirectToActivity takes.
 * Callers start with one of the static from methods, which fix the context, the
 * RequestCacheObservable and, for a fragment, the source fragment. They then set the entry and
 * options on the Builder and call build or redirect. newBuilder copies a built config back into a
 * Builder, so a variation can be made without touching the original. Flags default to false, and a
 * missing bundle becomes an empty one.
 */
package li.yapp.sdk.model;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import li.yapp.sdk.config.YLRouter;
import li.yapp.sdk.fragment.YLBaseFragment;
import li.yapp.sdk.model.gson.YLCommonEntry;
import li.yapp.sdk.model.gson.YLLink;
import li.yapp.sdk.rx.request.RequestCacheObservable;
import li.yapp.sdk.util.YLStringUtil;
import li.yapp.sdk.util.YLUri;
import li.yapp.sdk.view.YLSupportFragmentActivity;

/** A redirect request for YLRouter: where from, which entry, and how. */
public class YLRedirectConfig {
    private final Context context;
    private final RequestCacheObservable requestCacheObservable;
    private final YLBaseFragment fragment;
    private final YLCommonEntry entry;
    private final Class activityClass;
    private final Bundle bundle;
    private final boolean sendExternalIntentOnHttp;
    private final boolean switchGlobalRootFragment;
    private final boolean skipBackstack;

    private YLRedirectConfig(Builder b) {
        context = b.context;
        requestCacheObservable = b.requestCacheObservable;
        fragment = b.fragment;
        entry = b.entry;
        activityClass = b.activityClass;
        // Never null afterwards, so readers of getBundle need no null check.
        bundle = b.bundle != null ? b.bundle : new Bundle();
        sendExternalIntentOnHttp = b.sendExternalIntentOnHttp;
        switchGlobalRootFragment = b.switchGlobalRootFragment;
        skipBackstack = b.skipBackstack;
    }

    /** From a fragment: its activity is the context, and the activity's RequestCacheObservable is used. */
    public static Builder from(YLBaseFragment fragment) {
        // A detached fragment has no activity, so its own context is used instead and no
        // RequestCacheObservable is set.
        Activity activity = fragment.getActivity();
        Builder b = activity != null ? from(activity) : from(fragment.getContext(), null);
        b.fragment = fragment;
        return b;
    }

    /**
     * The base of the other from methods; a null RequestCacheObservable is kept as it is.
     */
    public static Builder from(Context context, RequestCacheObservable requestCacheObservable) {
        Builder b = new Builder();
        b.context = context;
        b.requestCacheObservable = requestCacheObservable;
        return b;
    }

    public static Builder from(Activity activity) {
        // Only a YLSupportFragmentActivity supplies a RequestCacheObservable; any other activity
        // yields null.
        return from(activity, activity instanceof YLSupportFragmentActivity
                ? ((YLSupportFragmentActivity) activity).requestCacheObservable : null);
    }

    public Context getContext() {
        return context;
    }

    public RequestCacheObservable getRequestCacheObservable() {
        return requestCacheObservable;
    }

    public YLBaseFragment getFragment() {
        return fragment;
    }

    public YLCommonEntry getEntry() {
        return entry;
    }

    public Class getActivityClass() {
        return activityClass;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public boolean isSendExternalIntentOnHttp() {
        return sendExternalIntentOnHttp;
    }

    public boolean isSwitchGlobalRootFragment() {
        return switchGlobalRootFragment;
    }

    public boolean isSkipBackstack() {
        return skipBackstack;
    }

    public Builder newBuilder() {
        Builder b = new Builder();
        b.context = context;
        b.requestCacheObservable = requestCacheObservable;
        b.fragment = fragment;
        b.entry = entry;
        b.activityClass = activityClass;
        // The same Bundle object is shared, so later changes to it show up in both configs.
        b.bundle = bundle;
        b.sendExternalIntentOnHttp = sendExternalIntentOnHttp;
        b.switchGlobalRootFragment = switchGlobalRootFragment;
        b.skipBackstack = skipBackstack;
        return b;
    }

    /**
     * Passes this config to YLRouter.redirectToActivity and does nothing else.
     */
    public void redirect() {
        YLRouter.redirectToActivity(this);
    }

    public static class Builder {
        private Context context;
        private RequestCacheObservable requestCacheObservable;
        private YLBaseFragment fragment;
        private YLCommonEntry entry;
        private Class activityClass;
        private Bundle bundle;
        private boolean sendExternalIntentOnHttp;
        private boolean switchGlobalRootFragment;
        private boolean skipBackstack;

        /** A fake entry for url: JSON for own hosts, HTML otherwise (as YLRouter.redirectToFakeEntry does). */
        public Builder fakeEntry(String url) {
            YLLink link = new YLLink();
            link._href = url == null ? "" : url;
            // Reads context, so call this after a from method; with no context the link is always
            // text/html. The url is first turned into a global path by fixInnterPathToGlobalPath.
            link._type = context != null && new YLUri(context, YLStringUtil.fixInnterPathToGlobalPath(context, link._href)).isYappli()
                    ? "application/json" : "text/html";
            return fakeEntry(link);
        }

        public Builder fakeEntry(YLLink link) {
            // Replaces any entry set before, so whichever of entry or fakeEntry is called last
            // wins.
            entry = YLCommonEntry.makeFakeEntry(link);
            return this;
        }

        public Builder entry(YLCommonEntry entry) {
            this.entry = entry;
            return this;
        }

        public Builder bundle(Bundle bundle) {
            this.bundle = bundle;
            return this;
        }

        public Builder sendExternalIntentOnHttp(boolean send) {
            sendExternalIntentOnHttp = send;
            return this;
        }

        public Builder skipBackstack(boolean skip) {
            skipBackstack = skip;
            return this;
        }

        /**
         * Each call makes a new config from the builder's current values, so one builder can
         * produce several configs.
         */
        public YLRedirectConfig build() {
            return new YLRedirectConfig(this);
        }

        /**
         * Shortcut for build().redirect() when the config itself is not needed.
         */
        public void redirect() {
            build().redirect();
        }
    }
}
