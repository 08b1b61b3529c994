/*
 * Binds feed posts to a RecyclerView, alternating two row layouts by position parity and loading
 * each post's picture from the server's upload folder with Picasso. onCreateViewHolder picks the
 * layout from the type that getItemViewType returns. onBindViewHolder branches on the holder class
 * to fill the image and title and to wire the row click. A click opens the post screen apps2 with
 * the post's name and text, then advances the interstitial counter through Ads.showAdsInter. The
 * constructor keeps the caller's list itself, so its current size is what getItemCount reports.
 */
package com.ixterex.ereror.adaptiruem;

import android.content.Context;
import android.content.Intent;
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
import com.ixterex.ereror.klasi.Ads;
import com.ixterex.ereror.klasi.Utils;
import com.ixterex.ereror.okno.apps2;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<appsModel> list;
    Context context;
    private final int VIEW_ITEM_LEFT = 0;
    private final int VIEW_ITEM_RIGHT = 1;
    /**
     * Scratch fields reused by every bind; they only ever hold the last bound row's values.
     */
    String image, name;
    public MainAdapter(Context context, List<appsModel> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // viewType comes from getItemViewType: 0 inflates recylerview_item into a MainHolderLeft,
        // and any other value inflates recylerview_item1 into a MainHolderRight. attachToRoot is
        // false because RecyclerView adds the row itself.
        if (viewType == VIEW_ITEM_LEFT) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recylerview_item, parent, false);
            holder = new MainHolderLeft(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recylerview_item1, parent, false);
            holder = new MainHolderRight(view);
        }
        return holder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // final so that the click listener below captures this position's item. The listener is
        // replaced on every bind, so a recycled row never opens the item it showed before.
        final appsModel list1 = list.get(position);
        if (holder instanceof MainHolderLeft) {
            MainHolderLeft holder2 = (MainHolderLeft) holder;
            // Spaces in the stored file name become %20 so the URL parses: "my pic.png" gives the
            // decoded base address followed by upload/my%20pic.png.
            image = Utils.decode(appstants.adminka) + "upload/" + list1.getImage().replace(" ", "%20");
            if (image != null && !image.equals("")) {
                // net_foto shows while the download runs.
                Picasso.get().load(image).placeholder(R.drawable.net_foto).into(holder2.imageView);
            }else {Picasso.get().load(R.drawable.net_foto).into(holder2.imageView);}
            name = list1.getName();
            // A null or empty name clears the text, so a recycled row does not keep the previous
            // title.
            if (name != null && !name.equals("")) {
                holder2.textView.setText(name);
            } else {
                holder2.textView.setText("");
            }

            holder2.linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, apps2.class);
                    intent.putExtra("name", list1.getName());
                    intent.putExtra("text", list1.getText());
                    context.startActivity(intent);
                    // Runs after startActivity, so every row click counts toward the interstitial
                    // interval whether or not an ad shows.
                    Ads.showAdsInter();
                }
            });
        } else if (holder instanceof MainHolderRight){
            // Same binding as the left branch; only the holder class and its layout differ.
            MainHolderRight holder2 = (MainHolderRight) holder;
            image = Utils.decode(appstants.adminka) + "upload/" + list1.getImage().replace(" ", "%20");
            if (image != null && !image.equals("")) {
                Picasso.get().load(image).placeholder(R.drawable.net_foto).into(holder2.imageView);
            }else {Picasso.get().load(R.drawable.net_foto).into(holder2.imageView);}
            name = list1.getName();
            if (name != null && !name.equals("")) {
                holder2.textView.setText(name);
            } else {
                holder2.textView.setText("");
            }

            holder2.linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, apps2.class);
                    intent.putExtra("name", list1.getName());
                    intent.putExtra("text", list1.getText());
                    context.startActivity(intent);
                    Ads.showAdsInter();
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Parity gives alternating rows: positions 0, 1, 2 yield left, right, left.
        if (position % 2 == 0)
            return VIEW_ITEM_LEFT;
        else {
            return VIEW_ITEM_RIGHT;
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Both holders look up the same ids (liner, imageView, textView), so both layouts must define
     * all three.
     */
    public class MainHolderLeft extends RecyclerView.ViewHolder{
        LinearLayout linearLayout;
        TextView textView;
        ImageView imageView;

        public MainHolderLeft(@NonNull View itemView) {
            super(itemView);
            linearLayout = itemView.findViewById(R.id.liner);
            imageView = itemView.findViewById(R.id.imageView);
            textView = itemView.findViewById(R.id.textView);
        }
    }

    public class MainHolderRight extends RecyclerView.ViewHolder{
        LinearLayout linearLayout;
        TextView textView;
        ImageView imageView;

        public MainHolderRight(@NonNull View itemView) {
            super(itemView);
            linearLayout = itemView.findViewById(R.id.liner);
            imageView = itemView.findViewById(R.id.imageView);
            textView = itemView.findViewById(R.id.textView);
        }
    }

}
