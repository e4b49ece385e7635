/*
 * Shows one RecyclerView list holding two kinds of item: PasswordObject entries and Facebook
 * NativeAd entries. getItemViewType picks a type from each item's runtime class.
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder casts the item at that
 * position back to its class. Password rows show the name and user id, with any search key shown
 * in bold and underlined. They also show a date and the first character of the name, and a button
 * opens ShowPasswordDialog for that entry. Ad rows are filled from the NativeAd, get an AdChoices
 * icon and are registered with the ad for clicks.
 */
package com.telteza.simplepasswordmanager.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.telteza.simplepasswordmanager.Dialog.ShowPasswordDialog;
import com.telteza.simplepasswordmanager.Object.PasswordObject;
import com.telteza.simplepasswordmanager.R;

import java.util.ArrayList;
import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ArrayList<Object> arrayList;

    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder.
     */
    private static final int PASSWORD = 0;
    private static final int NATIVE_AD = 1;


    public HomeAdapter(Context context, ArrayList<Object> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each inflate passes attachToRoot false because RecyclerView attaches the row itself.
        LayoutInflater inflater = LayoutInflater.from(context);
        // Depending on the view type, return a ViewHolder which inflates a different layout
        if (viewType == PASSWORD) {
            View view = inflater.inflate(R.layout.inflate_home_adp, parent, false);
            return new GenericViewHolder(view);
        }
        if (viewType == NATIVE_AD) {
            View view = inflater.inflate(R.layout.native_ad_layout_1, parent, false);
            return new NativeAdViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof GenericViewHolder) {
            final GenericViewHolder passwordHolder = (GenericViewHolder) holder;
            // The cast holds because a GenericViewHolder is created only for the PASSWORD type,
            // which getItemViewType gives only for a PasswordObject.
            PasswordObject passwordObject = (PasswordObject) arrayList.get(position);

            try {
                // Both branches set a color, so a reused row always gets the shade for its current
                // position. Even rows use color2 and odd rows the light card color.
                if (position % 2 == 0)
                    passwordHolder.layoutParent.setBackgroundColor(context.getResources().getColor(R.color.color2));
                else
                    passwordHolder.layoutParent.setBackgroundColor(context.
                            getResources().getColor(R.color.cardview_light_background));

            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // A null search key means no highlighting, so the name is set as plain text
                // without HTML parsing.
                if (passwordObject.getSearchKey() == null) {
                    passwordHolder.tvName.setText(passwordObject.getName());
                } else {
                    // Escape stored text so it is shown literally; only the highlight is markup
                    String key = TextUtils.htmlEncode(passwordObject.getSearchKey());
                    // The key is encoded the same way as the name, so it matches the encoded text.
                    // The replace is literal and case-sensitive and marks every match. For
                    // example, name "A & B" with key "& B" becomes "A <b><u>&amp; B</u></b>".
                    String target = TextUtils.htmlEncode(passwordObject.getName()).replace(key, "<b><u>"
                            + key + "</u></b>");

                    // Html.fromHtml turns the b and u tags into bold and underline styling and
                    // decodes the entities back to the original characters.
                    passwordHolder.tvName.setText(Html.fromHtml(target));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (passwordObject.getSearchKey() == null) {
                    passwordHolder.tvUserId.setText(passwordObject.getUser_id());
                } else {
                    // The user id is highlighted on its own, the same way as the name. A key can
                    // mark the name, the user id, both or neither.
                    String key = TextUtils.htmlEncode(passwordObject.getSearchKey());
                    String target = TextUtils.htmlEncode(passwordObject.getUser_id()).replace(key, "<b><u>"
                            + key + "</u></b>");

                    passwordHolder.tvUserId.setText(Html.fromHtml(target));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // The date string is shown exactly as stored.
                passwordHolder.tvDate.setText(passwordObject.getDateTime());
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // The large letter is the first character of the name. An empty name throws here,
                // and the letter is cleared.
                passwordHolder.tvLargeText.setText(passwordObject.getName().charAt(0) + "");
            } catch (Exception e) {
                passwordHolder.tvLargeText.setText("");
                e.printStackTrace();
            }

            try {
                // The dialog is built on each tap from this row's PasswordObject, so a reused
                // holder opens the entry it is currently bound to.
                passwordHolder.btnViewDetails.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new ShowPasswordDialog(context, passwordObject).showPasswordDialog();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }//Generic View

        else if (holder instanceof NativeAdViewHolder) {
            NativeAdViewHolder nativeAdHolder = (NativeAdViewHolder) holder;

            // The cast holds because a NativeAdViewHolder is created only for the NATIVE_AD type,
            // which getItemViewType gives for items that implement Ad.
            NativeAd nativeAd = (NativeAd) arrayList.get(position);

            AdIconView nativeAdIcon = nativeAdHolder.nativeAdIcon;
            TextView nativeAdTitle = nativeAdHolder.nativeAdTitle;
            TextView nativeAdBody = nativeAdHolder.nativeAdBody;
            Button nativeAdCallToAction = nativeAdHolder.nativeAdCallToAction;
            MediaView nativeAdMedia = nativeAdHolder.nativeAdMedia;
            TextView sponsoredLabel = nativeAdHolder.sponsoredLabel;


            // Setting the Text.
            nativeAdTitle.setText(nativeAd.getAdvertiserName());

            nativeAdBody.setText(nativeAd.getAdBodyText());
            nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
            sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

            // Add the AdChoices icon
            AdChoicesView adChoicesView = new AdChoicesView(context, nativeAd, true);
            // Old children are removed before the new AdChoices view is added, so a reused ad row
            // shows exactly one icon.
            nativeAdHolder.adChoicesContainer.removeAllViews();
            nativeAdHolder.adChoicesContainer.addView(adChoicesView);
            // Create a list of clickable views
            List<View> clickableViews = new ArrayList<>();
            // Only the call-to-action button and the media view go in the clickable list; the
            // title and body text are left out.
            clickableViews.add(nativeAdCallToAction);
            clickableViews.add(nativeAdMedia);

            // Register the CTA button and media view to listen for clicks.
            nativeAd.registerViewForInteraction(
                    nativeAdHolder.container,
                    nativeAdMedia,
                    nativeAdIcon,
                    clickableViews);
        }
    }


    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A PasswordObject maps to PASSWORD (0) and any Ad to NATIVE_AD (1). Any other object maps
        // to -1, which matches neither branch in onCreateViewHolder.
        Object object = arrayList.get(position);
        if (object instanceof PasswordObject) {
            return PASSWORD;
        }
        if (object instanceof Ad) {
            return NATIVE_AD;
        }
        return -1;
    }


    /**
     * Holds the password row's views. The parent layout id here is layoutParent_, not the
     * layoutParent id used by the drawer row.
     */
    class GenericViewHolder extends RecyclerView.ViewHolder {

        LinearLayout layoutParent;
        TextView tvLargeText, tvName, tvUserId, tvDate;
        Button btnViewDetails;

        public GenericViewHolder(View itemView) {
            super(itemView);
            layoutParent = itemView.findViewById(R.id.layoutParent_);
            tvLargeText = itemView.findViewById(R.id.tvLargeText);
            tvName = itemView.findViewById(R.id.tvName);
            tvUserId = itemView.findViewById(R.id.tvUserId);
            tvDate = itemView.findViewById(R.id.tvDate);
            btnViewDetails = itemView.findViewById(R.id.btnViewDetails);
        }
    }

    /**
     * Holds the ad layout's views, looked up once. container is the whole row, and the ad is
     * registered against it for interaction.
     */
    private static class NativeAdViewHolder extends RecyclerView.ViewHolder {

        View container;
        AdIconView nativeAdIcon;
        TextView nativeAdTitle;
        MediaView nativeAdMedia;
        TextView nativeAdSocialContext;
        TextView nativeAdBody;
        TextView sponsoredLabel;
        Button nativeAdCallToAction;
        LinearLayout adChoicesContainer;

        NativeAdViewHolder(View container) {
            super(container);
            this.container = container;

            nativeAdIcon = container.findViewById(R.id.native_ad_icon);
            nativeAdTitle = container.findViewById(R.id.native_ad_title);
            nativeAdMedia = container.findViewById(R.id.native_ad_media);
            nativeAdSocialContext = container.findViewById(R.id.native_ad_social_context);
            nativeAdBody = container.findViewById(R.id.native_ad_body);
            sponsoredLabel = container.findViewById(R.id.native_ad_sponsored_label);
            nativeAdCallToAction = container.findViewById(R.id.native_ad_call_to_action);

            // The AdChoices view is added to this container at bind time.
            adChoicesContainer = container.findViewById(R.id.adChoicesContainer);
        }
    }
}
