/*
 * Binds phrases to rows that show the meaning and, when expanded, also the pinyin and object text.
 * The expanded flag and the favorite mark live on each Phrase, so a recycled row is reset from its
 * phrase at every bind. Expanding a row also asks the AudioCallback to play the phrase's audio.
 * Tapping the favorite icon flips the mark, saves it through the callback and swaps the icon.
 */
package com.ralraro.learnjapanese.phrases;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralraro.learnjapanese.R;
import com.ralraro.learnjapanese.audio.AudioCallback;

import java.util.ArrayList;
import java.util.List;

public class PhraseAdapter extends RecyclerView.Adapter<PhraseAdapter.PhraseViewHolder> {

    List<Phrase> phrases;
    ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
    private int selectedPosition = -1;
    /**
     * Receives audio and favorite requests; PhraseFragment passes its PhrasePresenter here.
     */
    AudioCallback listener;

    public PhraseAdapter(AudioCallback l) {
        listener = l;
        phrases = new ArrayList<Phrase>();
    }

    @Override
    public int getItemCount() {
        return phrases.size();
    }

    @Override
    public PhraseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.phrase_item_layout,parent,false);

        PhraseViewHolder vh = new PhraseViewHolder(itemView);
        // Details start hidden; onBindViewHolder then sets them from the phrase's expanded flag.
        vh.pinyinText.setVisibility(View.GONE);
        vh.objectText.setVisibility(View.GONE);
        return vh;
    }

    @Override
    public void onBindViewHolder(final PhraseViewHolder holder, final int position) {
        final Phrase currentPhrase = phrases.get(position);
        holder.meaningText.setText(currentPhrase.getMeaning());
        holder.pinyinText.setText(currentPhrase.getPinyin());
        holder.objectText.setText(currentPhrase.getObject());

        // Both branches are needed because holders are reused: a row last shown expanded must be
        // collapsed when the phrase bound to it now is not expanded.
        if(currentPhrase.isExpanded()) {
            holder.showDetails();
        } else {
            holder.hideDetails();
        }

        // Mark 0 means not a favorite; any other value shows the marked icon.
        if(currentPhrase.getMark() == 0) {
            holder.favoriteIcon.setImageResource(R.mipmap.unmark);
        } else {
            holder.favoriteIcon.setImageResource(R.mipmap.mark);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only expanding plays audio; collapsing is silent.
                if (!(currentPhrase.isExpanded())) {
                    phrases.get(position).setExpanded(true);
                    holder.showDetails();
                    listener.playAudio(currentPhrase.getAudioName());

                } else {
                    phrases.get(position).setExpanded(false);
                    holder.hideDetails();
                }
            }
        });
        holder.favoriteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // toggles the mark between 0 and 1
                int mark = Math.abs(currentPhrase.getMark() - 1);
                // With mark 1 the new value is |1-1| = 0, and with 0 it is 1. The value is stored
                // on the phrase, then saved through the callback, and the icon is changed in place
                // without a rebind.
                phrases.get(position).setMark(mark);
                listener.logPhraseAction(currentPhrase.id,mark);
                if (mark == 0) {
                    holder.favoriteIcon.setImageResource(R.mipmap.unmark);
                } else {
                    holder.favoriteIcon.setImageResource(R.mipmap.mark);
                }
            }
        });
    }

    public class PhraseViewHolder extends RecyclerView.ViewHolder {

        public TextView meaningText;
        public TextView objectText;
        public TextView pinyinText;
        public ImageView favoriteIcon;

        public PhraseViewHolder(View itemView) {
            super(itemView);
            meaningText = (TextView) itemView.findViewById(R.id.txtPhraseMean);
            objectText = (TextView) itemView.findViewById(R.id.txtPhraseObj);
            pinyinText = (TextView) itemView.findViewById(R.id.txtPinyin);
            favoriteIcon = (ImageView) itemView.findViewById(R.id.imgFavorite);
        }

        public void showDetails() {
            pinyinText.setVisibility(View.VISIBLE);
            objectText.setVisibility(View.VISIBLE);
            // Grows both views from zero to full size, anchored at their top-left corner, over 500
            // milliseconds; hideDetails collapses them with no animation.
            ScaleAnimation animation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
            animation.setDuration(500);
            pinyinText.startAnimation(animation);
            objectText.startAnimation(animation);
        }

        public void hideDetails() {
            pinyinText.setVisibility(View.GONE);
            objectText.setVisibility(View.GONE);
        }
    }

    /**
     * Copies the given list into the adapter's own list, so later additions or removals in the
     * caller's list don't show until the next call; every row is then redrawn.
     */
    public void setPhrases(List<Phrase> cards) {
        Log.d("HEHEHAHA", " set data size = " + cards.size());
        if (cards != null) {
            phrases.clear();
            phrases.addAll(cards);
            notifyDataSetChanged();
        }
    }
}
