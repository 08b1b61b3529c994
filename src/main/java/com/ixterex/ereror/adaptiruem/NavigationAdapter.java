/*
 * Fills the navigation drawer with promoted apps, using one row layout for all items. Each row
 * shows a category picture from the server's upload/category folder and the app name, and it is
 * hidden when the item has no package. A row click opens the app's store page, first through the
 * market: scheme and, when nothing handles that, through the store's web page.
 */
package com.ixterex.ereror.adaptiruem;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixterex.ereror.R;
import com.ixterex.ereror.appsModel;
import com.ixterex.ereror.appstants;
import com.ixterex.ereror.klasi.Utils;
import com.squareup.picasso.Picasso;

import java.util.List;

public class NavigationAdapter extends RecyclerView.Adapter<NavigationAdapter.MainHolder> {
    List<appsModel> list;
    Context context;
    /**
     * Scratch fields overwritten on each bind.
     */
    String image, name, pakage;

    public NavigationAdapter(Context context, List<appsModel> list) {
        this.context = context;
        this.list = list;
    }
    @NonNull
    @Override
    public MainHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.navigation_recylerview_item, parent, false);
        return new MainHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MainHolder holder, int position) {
        final appsModel list1 = list.get(position);

        // Same URL scheme as the feed adapter, but under upload/category/; spaces become %20.
        image = Utils.decode(appstants.adminka) + "upload/category/" + list1.getImage().replace(" ", "%20");
        if (image != null && !image.equals("")) {
            Picasso.get().load(image).placeholder(R.drawable.net_foto).into(holder.imageView);
        }else {Picasso.get().load(R.drawable.net_foto).into(holder.imageView);}
        name = list1.getName();
        if (name != null && !name.equals("")) {
            holder.textView.setText(name);
        } else {
            holder.textView.setText("");
        }
        pakage = list1.getPakageApp();
        // Visibility is set in both directions because a recycled holder keeps the state of the
        // row it showed before. A GONE row takes no space in the list.
        if (pakage == null || pakage.equals("")) {
            holder.linearLayout.setVisibility(View.GONE);
        } else {
            holder.linearLayout.setVisibility(View.VISIBLE);
        }
        // The listener reads the package from the captured item at click time, not from the pakage
        // field, which later binds overwrite.
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    context.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id="+list1.getPakageApp())));
                } catch (ActivityNotFoundException anfe) {
                    // Reached only when no activity handles market: links, for example on a device
                    // without the store app. The same package id goes into the web address.
                    context.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id="+list1.getPakageApp())));

                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The ids liner, imageView and textView must exist in navigation_recylerview_item.
     */
    public class MainHolder extends RecyclerView.ViewHolder{
        LinearLayout linearLayout;
        TextView textView;
        ImageView imageView;

        public MainHolder(@NonNull View itemView) {
            super(itemView);
            linearLayout = itemView.findViewById(R.id.liner);
            imageView = itemView.findViewById(R.id.imageView);
            textView = itemView.findViewById(R.id.textView);
        }
    }
}
