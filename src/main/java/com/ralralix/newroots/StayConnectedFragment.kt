/*
 * Shows the suggestion pages in a ViewPager and runs the action tied to an item chosen before the
 * fragment starts. onCreateView inflates the layout and gives the pager a StayConnectedAdapter
 * built from the host activity and this fragment. The companion object holds three arrays
 * addressed by item position: string ids, drawable ids and ItemSelectedListener objects, with null
 * where an item has no action. A caller sets itemToOpen before onStart; onStart looks that index
 * up in actions, calls itemSelected with the host cast to MainActivity, and clears the field. The
 * arrays live in the companion, so every instance of the fragment shares them.
 */
package com.ralralix.newroots

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.ralralix.newroots.activity.MainActivity
import com.ralralix.newroots.listmenu.ItemSelectedListener

/**
 * Keeps only itemToOpen as instance state; the action objects are singletons that get the host
 * MainActivity passed in on each call rather than holding it.
 */
class StayConnectedFragment : Fragment() {

    /**
     * Inflates with attachToRoot false because the fragment manager adds the returned view to
     * container itself, so passing true would attach it twice. activity!! throws
     * NullPointerException if the fragment is not attached when its view is created.
     */
    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_stay_connected, container, false)

        // The cast fails with an exception if the layout has no view_pager or that view is not a
        // ViewPager, so the layout and this id must stay in step.
        val pager = rootView.findViewById(R.id.view_pager) as ViewPager

        val adapter = StayConnectedAdapter(activity!!, this)
        // With clipping off, the pager's pages may draw outside their own bounds instead of being
        // cut at the edges.
        pager.setClipChildren(false)
        pager.adapter = adapter

        return rootView
    }

    /**
     * This is an index into actions, not a resource id, and null means nothing is pending. A
     * non-null value must be 0 to 61, since actions has 62 entries, or onStart throws
     * ArrayIndexOutOfBoundsException.
     */
    var itemToOpen: Int? = null
    /**
     * Runs after super.onStart, so the fragment is attached and started before the action opens a
     * menu, URL, chooser or other activity. Example: itemToOpen = 44 calls StayConnectedAction27
     * and opens the share chooser; itemToOpen = 2 finds null, so nothing runs, yet the field is
     * still cleared. The cast throws ClassCastException if the host is not a MainActivity. If
     * itemSelected throws, the clear is skipped and the index stays pending.
     */
    override fun onStart() {
        super.onStart()
        // Run the action of a pending item once, then forget it
        if (itemToOpen != null) {
            // itemToOpen is a mutable property, so Kotlin cannot smart-cast it after the null
            // check, and !! is needed here.
            actions[itemToOpen!!]?.itemSelected(activity as MainActivity)
            // Cleared after the action, so a later onStart, such as on return from a launched
            // activity, does not run it again.
            itemToOpen = null
        }
    }


    /**
     * Each array is read by item position, and the numbers in the action names do not follow their
     * positions: StayConnectedAction3 sits at index 4 and StayConnectedAction37 at index 60. Of
     * the 62 entries in actions, 25 are null. Several positions share one behaviour:
     * StayConnectedAction1, 12 and 25, at indices 0, 15 and 40, all open the cook_your_own_food
     * URL.
     */
    companion object {

        /**
         * Holds 62 string ids, one per item position, in step with actions. Index 6 is
         * add_your_own_event, where actions holds StayConnectedAction5, and index 44 is
         * share_this_app, where actions holds StayConnectedAction27. An entry added or removed
         * here must be matched in actions to keep these pairs together.
         */
        val itemNameIds: Array<Int> = arrayOf(
                R.string.do_some_cooking_and_share_it_with_friends,
                R.string.Meditate,
                R.string.call_a_friend,
                R.string.watch_tv_or_a_movie,
                R.string.go_for_a_walk_or_bike_ride,
                R.string.walk_in_nature,
                R.string.add_your_own_event,




                R.string.say_no_to_smoking,
                R.string.share_responsibility_in_your_home,
                R.string.tell_yourself_i_can_do_it,
                R.string.plan_a_trip_to_a_new_place,
                R.string.spend_time_with_friends_and_family,
                R.string.go_to_a_movie_or_a_play,
                R.string.spend_time_playing_with_your_child,
                R.string.take_time_to_relax_your_body,
                R.string.eat_healthy_food,
                R.string.reward_yourself_for_reaching_a_goal,
                R.string.make_a_plan_to_do_something_this_week,
                R.string.fix_something_that_is_broken,
                R.string.take_a_warm_bath_or_shower,
                R.string.go_to_a_museum_or_a_park,
                R.string.read_a_newspaper_or_a_book,
                R.string.find_a_local_sport_that_you_enjoy,
                R.string.listen_to_your_favourite_music,
                R.string.play_music_or_sing_a_favourite_song,
                R.string.play_a_game,
                R.string.go_for_a_drive,
                R.string.take_a_bus_ride,
                R.string.do_some_excercise,
                R.string.learn_how_to_get_better_sleep,
                R.string.clean_something_in_your_home,
                R.string.find_a_place_to_relax_in_the_sun,
                R.string.go_to_a_beach_or_pool,
                R.string.try_some_tips_to_help_you_get_better_sleep,
                R.string.express_your_emotions,
                R.string.play_a_sport_with_some_friends,
                R.string.join_a_volunteer_group_and_learn_a_new_skill,
                R.string.breathe_deeply,
                R.string.help_someone_in_need,
                R.string.identify_five_positive_things_about_yourself,
                R.string.eat_food_that_you_like,
                R.string.make_time_for_rest,
                R.string.let_family_and_friend_know_how_youre_feeling,
                R.string.visualise_something_positive,
                R.string.share_this_app,
                R.string.make_something_new_for_yourself,
                R.string.take_up_a_new_hobby,
                R.string.hear_from_other_people,
                R.string.visit_your_local_library,
                R.string.go_to_a_community_or_music_event,
                R.string.try_growing_your_own_fruits_and_vegetables,
                R.string.try_a_new_recipe_and_share_it_with_friends_and_family,
                R.string.drink_plenty_of_water,
                R.string.go_for_a_walk_in_your_local_area,
                R.string.join_a_local_community_group,
                R.string.plan_a_picnic_with_friends_and_family,
                R.string.discover_and_share_the_beauty_of_your_local_area,
                R.string.call_a_friend_and_go_on_a_fishing_trip,
                R.string.look_after_your_health_and_see_your_gp,
                R.string.get_out_of_the_house_at_least_once_a_day,
                R.string.improve_your_english,
                R.string.play_a_board_game_or_cards_with_a_friend
                )

        /**
         * Holds 64 drawable ids, stay_connected_item_1 through stay_connected_item_64 in order, so
         * index i holds stay_connected_item_(i+1); index 44, for example, holds
         * stay_connected_item_45.
         */
        val itemImageIds: Array<Int> = arrayOf(
                R.drawable.stay_connected_item_1,
                R.drawable.stay_connected_item_2,  //meditation
                R.drawable.stay_connected_item_3, // call a friend
                R.drawable.stay_connected_item_4, // tv or movie
                R.drawable.stay_connected_item_5, // go for a walk
                R.drawable.stay_connected_item_6, // walk in nature
                R.drawable.stay_connected_item_7, // do your own




                R.drawable.stay_connected_item_8,
                R.drawable.stay_connected_item_9,
                R.drawable.stay_connected_item_10,
                R.drawable.stay_connected_item_11,
                R.drawable.stay_connected_item_12,
                R.drawable.stay_connected_item_13,
                R.drawable.stay_connected_item_14,
                R.drawable.stay_connected_item_15,
                R.drawable.stay_connected_item_16,
                R.drawable.stay_connected_item_17,
                R.drawable.stay_connected_item_18,
                R.drawable.stay_connected_item_19,
                R.drawable.stay_connected_item_20,
                R.drawable.stay_connected_item_21,
                R.drawable.stay_connected_item_22,
                R.drawable.stay_connected_item_23,
                R.drawable.stay_connected_item_24,
                R.drawable.stay_connected_item_25,
                R.drawable.stay_connected_item_26,
                R.drawable.stay_connected_item_27,
                R.drawable.stay_connected_item_28,
                R.drawable.stay_connected_item_29,
                R.drawable.stay_connected_item_30,
                R.drawable.stay_connected_item_31,
                R.drawable.stay_connected_item_32,
                R.drawable.stay_connected_item_33,
                R.drawable.stay_connected_item_34,
                R.drawable.stay_connected_item_35,
                R.drawable.stay_connected_item_36,
                R.drawable.stay_connected_item_37,
                R.drawable.stay_connected_item_38,
                R.drawable.stay_connected_item_39,
                R.drawable.stay_connected_item_40,
                R.drawable.stay_connected_item_41,
                R.drawable.stay_connected_item_42,
                R.drawable.stay_connected_item_43,
                R.drawable.stay_connected_item_44,
                R.drawable.stay_connected_item_45,
                R.drawable.stay_connected_item_46,
                R.drawable.stay_connected_item_47,
                R.drawable.stay_connected_item_48,
                R.drawable.stay_connected_item_49,
                R.drawable.stay_connected_item_50,
                R.drawable.stay_connected_item_51,
                R.drawable.stay_connected_item_52,R.drawable.stay_connected_item_53,
                R.drawable.stay_connected_item_54,
                R.drawable.stay_connected_item_55,
                R.drawable.stay_connected_item_56,
                R.drawable.stay_connected_item_57,
                R.drawable.stay_connected_item_58,
                R.drawable.stay_connected_item_59,
                R.drawable.stay_connected_item_60,
                R.drawable.stay_connected_item_61,
                R.drawable.stay_connected_item_62,
                R.drawable.stay_connected_item_63,
                R.drawable.stay_connected_item_64
        )

        /**
         * Position is the item index used by itemToOpen and stored by
         * DailyNotificationAlarmReceiver. Inserting or removing an entry shifts every later index.
         */
        val actions: Array<ItemSelectedListener?> = arrayOf(
                StayConnectedAction1,
                StayConnectedAction2,
                null,
                null,
                StayConnectedAction3,



                StayConnectedAction4,
                StayConnectedAction5,
                StayConnectedAction6,
                StayConnectedAction7,
                StayConnectedAction8,
                StayConnectedAction9,
                null,
                null,
                StayConnectedAction10,
                StayConnectedAction11,
                StayConnectedAction12,
                null,
                null,
                null,
                null,
                StayConnectedAction13,
                null,
                StayConnectedAction14,
                null,
                null,
                StayConnectedAction15,
                null,
                null,
                StayConnectedAction16,
                StayConnectedAction17,
                null,
                null,
                StayConnectedAction18,
                StayConnectedAction19,
                StayConnectedAction20,
                StayConnectedAction21,
                StayConnectedAction22,
                StayConnectedAction23,
                null,
                StayConnectedAction24,
                StayConnectedAction25,
                StayConnectedAction26,
                null,
                null,
                StayConnectedAction27,
                null,
                null,
                null,
                StayConnectedAction28,
                StayConnectedAction29,
                null,
                null,
                StayConnectedAction30,
                StayConnectedAction31,
                StayConnectedAction32,
                StayConnectedAction33,
                StayConnectedAction34,
                StayConnectedAction35,
                StayConnectedAction36,
                null,
                StayConnectedAction37,
                null
        )
    }

}
