/*
 * Shows a RecyclerView list of app entries, each row with a name, an icon, package text and a
 * SmoothCheckBox, and keeps the rows the user has ticked in a separate list that callers read
 * through list_show. The constructor seeds that selection from a set of package names. Each bind
 * restores the checkbox from the selection, then attaches a listener that adds or removes the
 * row's model as it is toggled. Membership is tested with List.contains and remove, so it depends
 * on how SampleModel compares objects.
 */
package com.rennerel.instagramfontt.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rennerel.instagramfontt.Datamodel.SampleModel;
import com.rennerel.instagramfontt.R;
import com.rennerel.instagramfontt.Utils.SmoothCheckBox;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class AppAdapter extends RecyclerView.Adapter<AppAdapter.MyViewHolder> {
    private Context context;
    private  List<SampleModel> listStorage;
    private LayoutInflater layoutInflater;
    private Set<String> selected_app ;
    /**
     * Models currently ticked; the constructor fills it first, and after that only checkbox
     * toggles in onBindViewHolder change it.
     */
    private List<SampleModel> listSelected= new ArrayList<>();


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View listItem = layoutInflater.inflate(R.layout.list_raw,parent,false);
        return new MyViewHolder(listItem);
    }

    public AppAdapter(Context context, List<SampleModel> customizedListView, Set<String> selected_app){
        layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        listStorage = customizedListView;
        this.selected_app=selected_app;
        // Pre-selects each model whose package name is in selected_app, and a null set leaves the
        // selection empty. For example, a set holding only one model's package name selects just
        // that model and leaves every other row unticked.
        for (SampleModel model : listStorage) if (selected_app != null && selected_app.contains(model.getpName())) listSelected.add(model);
    }




    @Override
    public int getItemCount() {
        return listStorage.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Returns the live selection list itself, so toggles made after the call still show up for
     * whoever holds it.
     */
    public List<SampleModel> list_show(){
        return listSelected;
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {

        holder.appName.setText(listStorage.get(position).getName());
        holder.appIcon.setImageDrawable(listStorage.get(position).getIcon());
        holder.appPackage.setText(listStorage.get(position).getpName());

        // The position rides on the checkbox tag, and the listener reads it back at click time.
        holder.checkBox.setTag(position);
        // The old listener is detached before setChecked. Otherwise, restoring the state of a
        // recycled row would fire the previous row's listener and add or remove the wrong model.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(listSelected.contains(listStorage.get(position)));

        holder.checkBox.setOnCheckedChangeListener(new SmoothCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
                int getPosition = ((Integer)holder.checkBox.getTag());
                if(holder.checkBox.isChecked()){
                    // Before the model is added, its package name is overwritten with the text the
                    // row shows, which bind set from that same model's getpName.
                    listStorage.get(getPosition).setpName(holder.appPackage.getText().toString());
                    listSelected.add(listStorage.get(getPosition));
                }else {
                    listSelected.remove(listStorage.get(getPosition));
                }
            }
        });
    }





    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView appName,appPackage;
        SmoothCheckBox checkBox;
        ImageView appIcon;
        View itemLayout;
        public MyViewHolder(View itemView) {
            super(itemView);
            itemLayout = itemView;
            appName = (TextView) itemLayout.findViewById(R.id.app_name);
            appIcon = (ImageView)itemLayout.findViewById(R.id.app_icon);
            appPackage = (TextView)itemLayout.findViewById(R.id.app_paackage);
            checkBox = (SmoothCheckBox)itemLayout.findViewById(R.id.chkSelected);
        }

    }
}
