/*
 * Shows a Menu as a scrolling list. onCreateView builds a RecyclerView with a vertical linear
 * layout, row dividers and a RecyclerAdapter over the menu's items. The adapter maps each item's
 * type to one of four numeric view types, inflates a matching layout and view holder, and fills it
 * on bind. Header, text and image rows show resource ids, while video rows load a YouTube
 * thumbnail and open the standalone player when the play button is tapped. Text rows pass clicks
 * to the item's own listener along with the hosting MainActivity.
 */
package com.ralralix.newroots.listmenu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeStandalonePlayer;
import com.google.android.youtube.player.YouTubeThumbnailLoader;
import com.google.android.youtube.player.YouTubeThumbnailView;
import com.ralralix.newroots.R;
import com.ralralix.newroots.activity.MainActivity;

import java.util.ArrayList;

public class Fragment extends android.support.v4.app.Fragment {

    private RecyclerAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Supplied through setMenu, and onCreateView reads its menuItems list, so setMenu must be
     * called before the fragment's view is created.
     */
    private Menu menu;
    private RecyclerView recyclerView;

    public Menu getMenu() {
        return menu;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_menu, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.list_recycler_view);

        recyclerView.setBackgroundResource(R.drawable.background_pattern);

        // LinearLayoutManager defaults to vertical, and the divider below reuses its orientation
        // so lines are drawn between rows.
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        // The adapter keeps this same list reference, so later changes to the list show only after
        // the adapter is notified.
        adapter = new RecyclerAdapter(menu.menuItems, this);
        recyclerView.setAdapter(adapter);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                recyclerView.getContext(), layoutManager.getOrientation());
        recyclerView.addItemDecoration(dividerItemDecoration);

        return view;
    }

    public void setMenu(Menu menu) {
        this.menu = menu;
    }

    /**
     * Static, so it holds no implicit outer reference; the fragment is passed in explicitly for
     * its context and its menu.
     */
    private static class RecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private Fragment fragment;
        private ArrayList<Item> items;

        RecyclerAdapter(ArrayList<Item> items, Fragment fragment) {
            this.items = items;
            this.fragment = fragment;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // View type ids are HEADER 0, TEXT 1, VIDEO 2 and IMAGE 3. onCreateViewHolder and
            // onBindViewHolder switch on these same numbers, so all three methods must change
            // together. A type with no case here returns -1.
            int result = -1;

            switch (items.get(position).getType()) {
                case TEXT: result = 1; break;
                case HEADER: result = 0; break;
                case VIDEO: result = 2; break;
                case IMAGE: result = 3; break;
            }

            return result;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final Item item = items.get(position);
            // Recomputes the view type from the item, which gives the same number RecyclerView
            // used to create this holder, so each cast below matches the holder class built for
            // that type.
            switch (getItemViewType(position)) {
                case 0:
                    HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                    // Holders are recycled, so each branch sets VISIBLE explicitly to undo an
                    // INVISIBLE left by an earlier item. INVISIBLE rather than GONE keeps the
                    // row's layout space.
                    if (item.getIconId() != Item.Companion.getNONE()) {
                        headerViewHolder.headerImage.setVisibility(View.VISIBLE);
                        headerViewHolder.headerImage.setImageResource(item.getIconId());
                    } else {
                        headerViewHolder.headerImage.setVisibility(View.INVISIBLE);
                    }

                    if (item.getNameId() != Item.Companion.getNONE()) {
                        headerViewHolder.headerText.setVisibility(View.VISIBLE);
                        headerViewHolder.headerText.setText(fragment.getContext().getString(item.getNameId()));
                    } else {
                        headerViewHolder.headerText.setVisibility(View.INVISIBLE);
                    }
                    break;

                case 1:
                    TextItemViewHolder textItemViewHolder = (TextItemViewHolder) holder;
                    textItemViewHolder.icon.setImageResource(item.getIconId());
                    // setText with an int treats it as a string resource id and resolves it
                    // through the TextView's own context.
                    textItemViewHolder.text.setText(item.getNameId());
                    break;

                case 2:
                    final VideoViewHolder videoViewHolder = (VideoViewHolder) holder;

                    // The item's video id is a string resource id. It is resolved to the id text
                    // once here and captured by both listeners below.
                    final String videoId = fragment.getContext().getString(item.getVideoId());
                    // Thumbnail initialization reports back through callbacks. The loader arrives
                    // only in the success callback, which then points it at the video; on failure
                    // only a debug log is written.
                    videoViewHolder.thumbnailView.initialize("YOUR_YOUTUBE_API_KEY",
                            new YouTubeThumbnailView.OnInitializedListener() {
                                @Override
                                public void onInitializationSuccess(YouTubeThumbnailView youTubeThumbnailView,
                                                                    YouTubeThumbnailLoader youTubeThumbnailLoader) {
                                    youTubeThumbnailLoader.setVideo(videoId);
                                    Log.d("VIDEO", "Set video " + videoId);
                                }

                                @Override
                                public void onInitializationFailure(YouTubeThumbnailView youTubeThumbnailView,
                                                                    YouTubeInitializationResult youTubeInitializationResult) {
                                    Log.d("VIDEO", "Error " + youTubeInitializationResult.toString());
                                }
                            });
                    // A new click listener replaces the previous one on each bind, so a recycled
                    // holder always plays the video of the item currently bound to it.
                    videoViewHolder.playButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The fragment's context is cast to Activity, so the fragment must be
                            // hosted by an activity for the player intent to be built.
                            Intent intent = YouTubeStandalonePlayer.createVideoIntent(
                                    (Activity)fragment.getContext(), "YOUR_YOUTUBE_API_KEY", videoId);
                            fragment.getContext().startActivity(intent);
                        }
                    });
                    break;

                case 3:
                    ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
                    imageViewHolder.image.setImageResource(item.getIconId());
                    break;
            }
        }

        /**
         * Rows are inflated with attachToRoot false so RecyclerView can attach them itself. The
         * layout and holder class chosen for each viewType must match the casts in
         * onBindViewHolder.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder result = null;
            View itemView;

            switch (viewType) {
                case 0:
                    itemView = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.list_header, parent, false);

                    result = new HeaderViewHolder(itemView);
                    break;

                case 1:
                    itemView = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.list_text_item, parent, false);

                    result = new TextItemViewHolder(itemView, fragment);
                    break;

                case 2:
                    itemView = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.list_video_item, parent, false);

                    result = new VideoViewHolder(itemView, fragment);
                    break;

                case 3:
                    itemView = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.list_image_item, parent, false);

                    result = new ImageViewHolder(itemView);
                    break;
            }

            return result;
        }

        /**
         * Caches the header's image and text views so that each bind avoids repeated findViewById
         * lookups.
         */
        static class HeaderViewHolder extends RecyclerView.ViewHolder {
            private ImageView headerImage;
            private TextView headerText;

            HeaderViewHolder(View itemView) {
                super(itemView);
                headerImage = (ImageView) itemView.findViewById(R.id.list_header_image);
                headerText = (TextView) itemView.findViewById(R.id.list_header_text);
            }
        }

        /**
         * Registers itself as the row's click listener in its constructor, so every text row is
         * clickable from the moment it is created.
         */
        static class TextItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            private ImageView icon;
            private TextView text;
            private Fragment fragment;

            TextItemViewHolder(View itemView, Fragment fragment) {
                super(itemView);

                // The icon and text are looked up inside the container view rather than from the
                // row root.
                View container = itemView.findViewById(R.id.list_text_item_container);
                icon = (ImageView) container.findViewById(R.id.list_item_image);
                text = (TextView) container.findViewById(R.id.list_item_text);

                this.fragment = fragment;

                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                // The click is acted on only when the row's context is a MainActivity, because the
                // listener needs one; otherwise nothing happens. getAdapterPosition gives the
                // row's position at click time, and the item at that position is read from the
                // fragment's menu.
                if (itemView.getContext() instanceof MainActivity) {
                    fragment.menu.menuItems
                        .get(getAdapterPosition())
                        .getListener()
                        .itemSelected((MainActivity) itemView.getContext());
                }
            }
        }

        /**
         * Holds the thumbnail view and play button that onBindViewHolder wires up for each video
         * item.
         */
        static class VideoViewHolder extends RecyclerView.ViewHolder {
            private YouTubeThumbnailView thumbnailView;
            private ImageView playButton;

            VideoViewHolder(View itemView, Fragment fragment) {
                super(itemView);

                playButton = (ImageView) itemView.findViewById(R.id.iv_play);
                thumbnailView = (YouTubeThumbnailView) itemView.findViewById(R.id.youtube_thumbnail);
            }
        }

        static class ImageViewHolder extends RecyclerView.ViewHolder {
            private ImageView image;

            ImageViewHolder(View itemView) {
                super(itemView);
                // The image row reuses the list_item_image id, here looked up inside the
                // list_image_item layout.
                image = (ImageView) itemView.findViewById(R.id.list_item_image);
            }
        }
    }
}
