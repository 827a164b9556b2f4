/*
 * A RecyclerView adapter showing one row for each entry of a fixed array of country tipping
 * details. onCreateViewHolder inflates a row, and the ViewHolder looks up its views once.
 * onBindViewHolder fills those views from the array entry at the row's position. It joins each
 * tipping place with its info into a single block of text. getItemCount returns the array length,
 * so every position is a valid array index.
 */
package com.obbemex.tipandsplit;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbemex.R;
import com.obbemex.tipandsplit.tipping_info.Australia;
import com.obbemex.tipandsplit.tipping_info.Bahamas;
import com.obbemex.tipandsplit.tipping_info.Canada;
import com.obbemex.tipandsplit.tipping_info.China;
import com.obbemex.tipandsplit.tipping_info.CountryDetails;
import com.obbemex.tipandsplit.tipping_info.DominicanRepublic;
import com.obbemex.tipandsplit.tipping_info.France;
import com.obbemex.tipandsplit.tipping_info.Germany;
import com.obbemex.tipandsplit.tipping_info.Jamaica;
import com.obbemex.tipandsplit.tipping_info.Mexico;
import com.obbemex.tipandsplit.tipping_info.Spain;
import com.obbemex.tipandsplit.tipping_info.UnitedKingdom;
import com.obbemex.tipandsplit.tipping_info.UnitedStates;

import java.util.List;

/**
 * One row a country, in alphabetical order: flag, name, tipping requirement, summary, and each
 * place with its tipping info.
 */
public class TippingGuideAdapter extends RecyclerView.Adapter<TippingGuideAdapter.ViewHolder> {
    /**
     * The array order is the row order, since a row's position is used directly as its index here.
     */
    private static final CountryDetails[] COUNTRIES = {
            Australia.getInstance(), Bahamas.getInstance(), Canada.getInstance(),
            China.getInstance(), DominicanRepublic.getInstance(), France.getInstance(),
            Germany.getInstance(), Jamaica.getInstance(), Mexico.getInstance(),
            Spain.getInstance(), UnitedKingdom.getInstance(), UnitedStates.getInstance(),
    };

    private final Context mContext;

    public TippingGuideAdapter(Context context) {
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent only supplies
        // its layout params.
        return new ViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.tipping_guide_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CountryDetails country = COUNTRIES[position];
        holder.flag.setImageResource(country.flagImageResId());
        holder.name.setText(country.countryName());
        holder.requirement.setText(country.tippingRequirement());
        holder.summary.setText(country.summary());

        // Both lists hold string resource ids and run in parallel: info.get(i) describes
        // places.get(i). The info list must be at least as long as the places list, or get throws.
        List<Integer> places = country.tippingPlaces();
        List<Integer> info = country.tippingPlaceInfo();
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < places.size(); i++) {
            // The blank-line separator goes before every entry but the first, so two places give
            // "A: x\n\nB: y". An empty places list leaves the text empty.
            if (i > 0) {
                text.append("\n\n");
            }
            text.append(mContext.getString(places.get(i))).append(": ")
                    .append(mContext.getString(info.get(i)));
        }
        holder.places.setText(text);
    }

    @Override
    public int getItemCount() {
        return COUNTRIES.length;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView flag;
        final TextView name, requirement, summary, places;

        ViewHolder(View itemView) {
            super(itemView);
            // The casts depend on the view types defined in tipping_guide_item under these ids.
            flag = (ImageView) itemView.findViewById(R.id.flag);
            name = (TextView) itemView.findViewById(R.id.country_name);
            requirement = (TextView) itemView.findViewById(R.id.tipping_requirement);
            summary = (TextView) itemView.findViewById(R.id.summary);
            places = (TextView) itemView.findViewById(R.id.tipping_places);
        }
    }
}
