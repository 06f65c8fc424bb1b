/*
 * Lists every app with a launcher entry, one row per package, and passes AppAdapter the saved
 * "app_list" set. In onPause, the package names from appAdapter.list_show() are deduplicated,
 * handed to App, and stored again as "app_list". The saved state is refreshed each time the page
 * is left.
 */
package com.rennerel.instagramfontt.Fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rennerel.instagramfontt.Adapter.AppAdapter;
import com.rennerel.instagramfontt.Datamodel.SampleModel;
import com.rennerel.instagramfontt.R;
import com.rennerel.instagramfontt.Utils.App;
import com.rennerel.instagramfontt.Utils.utils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

// Settings page: the apps in which the font service shows its list
public class SettingsFragment extends Fragment {
    private AppAdapter appAdapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        PackageManager packageManager = requireContext().getPackageManager();
        // MAIN plus LAUNCHER matches the activities shown in the home screen's app list.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<SampleModel> apps = new ArrayList<>();
        HashSet<String> packages = new HashSet<>();
        for (ResolveInfo info : packageManager.queryIntentActivities(intent, 0)) {
            // packages.add returns false for a package seen before, so an app with several
            // launcher activities appears once, under the first label found.
            if (packages.add(info.activityInfo.packageName)) apps.add(new SampleModel(info.loadLabel(packageManager).toString(), info.loadIcon(packageManager), info.activityInfo.packageName));
        }
        RecyclerView app_rv = view.findViewById(R.id.app_rv);
        app_rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // On first use, nothing is saved yet and an empty set is passed.
        appAdapter = new AppAdapter(getContext(), apps, utils.sharedPreferences(getContext()).getStringSet("app_list", new HashSet<String>()));
        app_rv.setAdapter(appAdapter);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Skipped when the view was never built or the fragment is no longer attached.
        if (appAdapter == null || getContext() == null) return;
        ArrayList<String> app_list = new ArrayList<>();
        for (SampleModel model : appAdapter.list_show()) {
            // Keeps the first occurrence of each package, in order, for App. The stored set keeps
            // no order.
            if (!app_list.contains(model.getpName())) app_list.add(model.getpName());
        }
        ((App) getContext().getApplicationContext()).setApp_list(app_list);
        utils.sharedPreferences_editer(getContext()).putStringSet("app_list", new HashSet<>(app_list)).apply();
    }
}
