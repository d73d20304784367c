/*
 * Builds the app's list menus. Each public static factory fills a new ArrayList of Item rows and
 * passes it, with a title string resource, to constructMenuWithItems, which wraps both in a new
 * Menu. Most lists start with a HEADER row and then rows that carry an ItemSelectedListener; each
 * listener calls back into the MainActivity it receives to open a PDF, a web page, a places
 * search, a tool screen or another Menu. A submenu is built only when its row is tapped, because
 * the listener calls the factory at that moment, so chains such as stayingStrong, feelingStrong,
 * bodyRelaxation, pmr are never built up front. The two event rows in popularActivities share a
 * static location client, check the coarse location permission, reverse-geocode the last known
 * location off the main thread and open a web page chosen by the state.
 */
package com.ralralix.newroots.listmenu;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;
import android.support.v4.app.ActivityCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;
import com.ralralix.newroots.R;
import com.ralralix.newroots.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a title string resource and an ordered list of rows. Every factory in this class creates
 * instances only through constructMenuWithItems, which sets both public fields right after the
 * default constructor runs.
 */
public class Menu {

    /**
     * Shared by every Menu and every tap. Each community events or music events tap replaces it
     * with a client obtained for the activity passed to that tap and reads it on the very next
     * statement, so a value left by an earlier tap is never used.
     */
    private static FusedLocationProviderClient mFusedLocationClient;

    /**
     * List order is display order, and every factory that has a header adds it first. The list is
     * the same object the factory built, stored without a copy, and it is public and mutable.
     */
    public ArrayList<Item> menuItems;
    /**
     * String resource id of the menu title. It often repeats the label of the row that opens the
     * menu; for example, feelingStrong uses R.string.feeling_strong both here and for its first
     * row.
     */
    public int titleId;

    /**
     * Every row after the header opens a bundled raw PDF through openPdf. Each row passes its own
     * label id as the second argument, so the label shown in the list and the id handed to openPdf
     * are the same.
     */
    public static Menu beginningALifeInAustralia() {

        ArrayList<Item> menuItems = new ArrayList<>();

        // Header row: a drawable in the first slot, Item.Companion.getNONE() in the second, type
        // HEADER and no listener. Every header in this class follows this pattern except the one
        // in popularActivities.
        menuItems.add(new Item(R.drawable.australia_large,
                Item.Companion.getNONE(),
                Item.ListMenuItemType.HEADER));
        menuItems.add(new Item(R.string.your_family,
                R.drawable.family,
                new ItemSelectedListener() {
                    public void itemSelected(MainActivity activity) {
                        // openPdf takes a raw resource id first and a string resource id second,
                        // and every call in this class follows that order.
                        activity.openPdf(R.raw.your_family, R.string.your_family);
                    }
                }));
        // Here the label name and the raw file name differ: the about_australia row opens
        // R.raw.civic_participation_about.
        menuItems.add(new Item(R.string.about_australia,
                R.drawable.society,
                new ItemSelectedListener() {
                    public void itemSelected(MainActivity activity) {
                        activity.openPdf(R.raw.civic_participation_about, R.string.about_australia);
                    }
                }));
        menuItems.add(new Item(R.string.australian_law,
                R.drawable.law,
                new ItemSelectedListener() {
                    public void itemSelected(MainActivity activity) {
                        activity.openPdf(R.raw.law, R.string.australian_law);
                    }
                }));
        menuItems.add(new Item(R.string.health_and_wellbeing,
                R.drawable.health_systems,
                new ItemSelectedListener() {
                    public void itemSelected(MainActivity activity) {
                        activity.openPdf(R.raw.health, R.string.health_and_wellbeing);
                    }
                }));
        menuItems.add(new Item(R.string.Visas,
                R.drawable.visa,
                new ItemSelectedListener() {
                    public void itemSelected(MainActivity activity) {
                        activity.openPdf(R.raw.visas, R.string.Visas);
                    }
                }));
        menuItems.add(new Item(R.string.more_information,
                R.drawable.more_info,
                new ItemSelectedListener() {
                    public void itemSelected(MainActivity activity) {
                        // The last row opens R.raw.full, while each earlier row opens a file for a
                        // single topic.
                        activity.openPdf(R.raw.full, R.string.more_information);
                    }
                }));

        return constructMenuWithItems(menuItems, R.string.beginning_a_life_in_australia);
    }

    /**
     * Two rows: one opens the pmr submenu, which is built at tap time, and one opens the breathing
     * screen directly. The title reuses R.string.body_relaxation, the same id as the first row's
     * label, even though the menu that row opens is titled R.string.PMR.
     */
    public static Menu bodyRelaxation() {

        ArrayList<Item> menuItems = new ArrayList<>();

        menuItems.add(new Item(R.drawable.body_relaxation_header,
                Item.Companion.getNONE(),
                Item.ListMenuItemType.HEADER));
        menuItems.add(new Item(R.string.body_relaxation,
                R.drawable.body_relaxation,
                new ItemSelectedListener() {
                    public void itemSelected(MainActivity activity) {
                        // pmr() runs only when this row is tapped, so opening this menu does not
                        // build the pmr menu.
                        activity.openMenu(pmr());
                    }
                }));
        menuItems.add(new Item(R.string.breathe_it,
                R.drawable.lungs,
                new ItemSelectedListener() {
                    public void itemSelected(MainActivity activity) {
                        activity.openBreatheIt();
                    }
                }));

        return constructMenuWithItems(menuItems, R.string.body_relaxation);
    }

    /**
     * Three submenu rows around one direct screen. hearFromOthers, popularActivities and
     * playingSports each build a fresh list every time their row is tapped, so a submenu carries
     * no rows over from an earlier visit.
     */
    public static Menu connectWithPeople() {

        ArrayList<Item> menuItems = new ArrayList<>();

        menuItems.add(new Item(R.drawable.connect_large,
                Item.Companion.getNONE(),
                Item.ListMenuItemType.HEADER));
        menuItems.add(new Item(R.string.hear_from_other_people,
                R.drawable.hear_from_others,
                new ItemSelectedListener() {
                    public void itemSelected(MainActivity activity) {
                        activity.openMenu(hearFromOthers());
                    }
                }));
        menuItems.add(new Item(R.string.stay_connected,
                R.drawable.stay_connected,
                new ItemSelectedListener() {
                    public void itemSelected(MainActivity activity) {
                        activity.openStayConnected();
                    }
                }));
        menuItems.add(new Item(R.string.popular_activities,
                R.drawable.popular_activities,
                new ItemSelectedListener() {
                    public void itemSelected(MainActivity activity) {
                        activity.openMenu(popularActivities());
                    }
                }));
        menuItems.add(new Item(R.string.playing_sports,
                R.drawable.playing_sport,
                new ItemSelectedListener() {
                    public void itemSelected(MainActivity activity) {
                        activity.openMenu(playingSports());
                    }
                }));

        return constructMenuWithItems(menuItems, R.string.connect_with_people);
    }

    /**
     * The one place where a Menu gets its fields. The list is stored by reference, so anything the
     * caller adds to menuItems later appears in this menu. Neither argument is checked, so a null
     * list or a zero title id is stored as given.
     */
    private static Menu constructMenuWithItems(ArrayList<Item> menuItems, int titleId) {

        Menu menu = new Menu();
        menu.menuItems = menuItems;
        menu.titleId = titleId;
        return menu;
    }

    /**
     * All four rows call openURL in its two-int form. The first argument is a string resource
     * whose name ends in _url and the second is the row's own label id. The String form of openURL
     * is used only by the event rows in popularActivities.
     */
    public static Menu eatingWell() {

        ArrayList<Item> menuItems = new ArrayList<>();

        menuItems.add(new Item(R.drawable.eating_well_banner,
                Item.Companion.getNONE(),
                Item.ListMenuItemType.HEADER));
        menuItems.add(new Item(R.string.compare_prices,
                R.drawable.compare,
                new ItemSelectedListener() {
                    public void itemSelected(MainActivity activity) {
                        activity.openURL(R.string.compare_prices_url, R.string.compare_prices);
                    }
                }));
        menuItems.add(new Item(R.string.cook_your_own_food,
                R.drawable.cook_your_food,
                new ItemSelectedListener() {
                    public void itemSelected(MainActivity activity) {
                        activity.openURL(R.string.cook_your_own_food_url, R.string.cook_your_own_food);
                    }
                }));
        menuItems.add(new Item(R.string.tips_for_health,
                R.drawable.tips_for_health,
                new ItemSelectedListener() {
                    public void itemSelected(MainActivity activity) {
                        activity.openURL(R.string.tips_for_health_url, R.string.tips_for_health);
                    }
                }));
        menuItems.add(new Item(R.string.the_health_star_rating_system,
                R.drawable.star_rating,
                new ItemSelectedListener() {
                    public void itemSelected(MainActivity activity) {
                        activity.openURL(R.string.health_star_ratings_url, R.string.the_health_star_rating_system);
                    }
                }));

        return constructMenuWithItems(menuItems, R.string.eating_well);
    }

    /**
     * Three IMAGE rows built with the two-argument constructor, a drawable id and the type IMAGE.
     * This menu has no header row and no listeners, and its title is R.string.see_examples.
     */
    public static Menu expiryList() {

        ArrayList<Item> menuItems = new ArrayList<>();

        menuItems.add(new Item(R.drawable.sell_by, Item.ListMenuItemType.IMAGE));
        menuItems.add(new Item(R.drawable.best_used_by, Item.ListMenuItemType.IMAGE));
        menuItems.add(new Item(R.drawable.best_before, Item.ListMenuItemType.IMAGE));

        return constructMenuWithItems(menuItems, R.string.see_examples);
    }

    /**
     * Two web page rows and then two submenu rows. The bodyRelaxation row leads on to pmr, so a
     * path that starts at stayingStrong can go four menus deep through this one.
     */
    public static Menu feelingStrong() {

        ArrayList<Item> menuItems = new ArrayList<>();

        // Same header drawable as mindRelaxation, so the two menus open with the same banner.
        menuItems.add(new Item(R.drawable.feeling_strong_header,
                Item.Companion.getNONE(),
                Item.ListMenuItemType.HEADER));

        menuItems.add(new Item(R.string.feeling_strong,
                R.drawable.feeling_strong_run,
                new ItemSelectedListener() {
                    public void itemSelected(MainActivity activity) {
                        activity.openURL(R.string.feeling_strong_url, R.string.feeling_strong);
                    }
                }));
        menuItems.add(new Item(R.string.managing_stress,
                R.drawable.managing_stress,
                new ItemSelectedListener() {
                    public void itemSelected(MainActivity activity) {
                        activity.openURL(R.string.managing_stress_url, R.string.managing_stress);
                    }
                }));
        menuItems.add(new Item(R.string.body_relaxation,
                R.drawable.body_relaxation,
                new ItemSelectedListener() {
                    public void itemSelected(MainActivity activity) {
                        activity.openMenu(bodyRelaxation());
                    }
                }));
        menuItems.add(new Item(R.string.mind_relaxation,
                R.drawable.feeling_strong,
                new ItemSelectedListener() {
                    public void itemSelected(MainActivity activity) {
                        activity.openMenu(mindRelaxation());
                    }
                }));

        return constructMenuWithItems(menuItems, R.string.feeling_strong);
    }

    /**
     * A header, then four VIDEO rows, each built from a string resource id and the type VIDEO. The
     * last row reopens the your_family PDF that beginningALifeInAustralia also offers, here under
     * the more_info icon instead of the family icon.
     */
    public static Menu hearFromOthers() {

        ArrayList<Item> menuItems = new ArrayList<>();

        menuItems.add(new Item(R.drawable.hearing_header,
                Item.Companion.getNONE(),
                Item.ListMenuItemType.HEADER));
        // The four VIDEO rows appear in the order they are added here, video_1 to video_4.
        menuItems.add(new Item(R.string.hear_from_others_video_1, Item.ListMenuItemType.VIDEO));
        menuItems.add(new Item(R.string.hear_from_others_video_2, Item.ListMenuItemType.VIDEO));
        menuItems.add(new Item(R.string.hear_from_others_video_3, Item.ListMenuItemType.VIDEO));
        menuItems.add(new Item(R.string.hear_from_others_video_4, Item.ListMenuItemType.VIDEO));

        // The label and the PDF title are both R.string.your_family, the same pair used in
        // beginningALifeInAustralia.
        menuItems.add(new Item(R.string.your_family,
                R.drawable.more_info,
                new ItemSelectedListener() {
                    public void itemSelected(MainActivity activity) {
                        activity.openPdf(R.raw.your_family, R.string.your_family);
                    }
                }));


        return constructMenuWithItems(menuItems, R.string.hear_from_other_people);
    }

    /**
     * Three rows, each opening a web page from a _url string resource with the row's label id as
     * the second argument, in the same way as eatingWell.
     */
    public static Menu managingMoney() {

        ArrayList<Item> menuItems = new ArrayList<>();

        menuItems.add(new Item(R.drawable.money_large,
                Item.Companion.getNONE(),
                Item.ListMenuItemType.HEADER));
        menuItems.add(new Item(R.string.staying_smart,
                R.drawable.staying_smart,
                new ItemSelectedListener() {
                    public void itemSelected(MainActivity activity) {
                        activity.openURL(R.string.staying_smart_url, R.string.staying_smart);
                    }
                }));
        menuItems.add(new Item(R.string.housing_and_accommodation,
                R.drawable.housing,
                new ItemSelectedListener() {
                    public void itemSelected(MainActivity activity) {
                        activity.openURL(R.string.housing_url, R.string.housing_and_accommodation);
                    }
                }));
        menuItems.add(new Item(R.string.saving_money,
                R.drawable.saving_money,
                new ItemSelectedListener() {
                    public void itemSelected(MainActivity activity) {
                        activity.openURL(R.string.saving_money_url, R.string.saving_money);
                    }
                }));

        return constructMenuWithItems(menuItems, R.string.managing_money);
    }

    /**
     * Reached from mindRelaxation. It holds a header and two VIDEO rows and no rows with a
     * listener.
     */
    public static Menu meditation() {

        ArrayList<Item> menuItems = new ArrayList<>();
        menuItems.add(new Item(R.drawable.meditation_header,
                Item.Companion.getNONE(),
                Item.ListMenuItemType.HEADER));
        menuItems.add(new Item(R.string.meditation_video_1, Item.ListMenuItemType.VIDEO));
        menuItems.add(new Item(R.string.meditation_video_2, Item.ListMenuItemType.VIDEO));

        return constructMenuWithItems(menuItems, R.string.Meditation);
    }

    /**
     * Combines a direct screen, bubble wrap, with the meditation submenu. The explicit
     * Menu.meditation() qualifier reaches the same static factory that the unqualified calls
     * elsewhere in this class reach.
     */
    public static Menu mindRelaxation() {

        ArrayList<Item> menuItems = new ArrayList<>();
        menuItems.add(new Item(R.drawable.feeling_strong_header,
                Item.Companion.getNONE(),
                Item.ListMenuItemType.HEADER));
        menuItems.add(new Item(R.string.bubble_wrap,
                R.drawable.bubblewrap,
                new ItemSelectedListener() {
                    public void itemSelected(MainActivity activity) {
                        activity.openBubblewrap();
                    }
                }));
        menuItems.add(new Item(R.string.Meditation,
                R.drawable.meditation,
                new ItemSelectedListener() {
                    public void itemSelected(MainActivity activity) {
                        activity.openMenu(Menu.meditation());
                    }
                }));

        return constructMenuWithItems(menuItems, R.string.mind_relaxation);
    }

    /**
     * Every row calls openPlaces with its own label id, a literal search term and a second term.
     * Only the outdoor gyms row passes a second term, "gym"; the other rows pass null.
     */
    public static Menu outdoorActivities() {

        ArrayList<Item> menuItems = new ArrayList<>();
        menuItems.add(new Item(R.drawable.outdoor_activities_header,
                Item.Companion.getNONE(),
                Item.ListMenuItemType.HEADER));
        menuItems.add(new Item(R.string.local_walking_circuits,
                R.drawable.walk,
                new ItemSelectedListener() {
                    public void itemSelected(MainActivity activity) {
                        activity.openPlaces(R.string.local_walking_circuits, "walk", null);
                    }
                }));
        menuItems.add(new Item(R.string.local_outdoor_gyms,
                R.drawable.outdoor_gym,
                new ItemSelectedListener() {
                    public void itemSelected(MainActivity activity) {
                        // The first term is "outdoor" and the second is "gym"; every other row in
                        // this menu passes null as the second term.
                        activity.openPlaces(R.string.local_outdoor_gyms, "outdoor", "gym");
                    }
                }));
        menuItems.add(new Item(R.string.local_cycling_trails,
                R.drawable.cycling,
                new ItemSelectedListener() {
                    public void itemSelected(MainActivity activity) {
                        activity.openPlaces(R.string.local_cycling_trails, "cycling", null);
                    }
                }));
        menuItems.add(new Item(R.string.local_public_pools,
                R.drawable.outdoor_pools,
                new ItemSelectedListener() {
                    public void itemSelected(MainActivity activity) {
                        activity.openPlaces(R.string.local_public_pools, "pool", null);
                    }
                }));
        menuItems.add(new Item(R.string.local_sports_courts,
                R.drawable.sports_club,
                new ItemSelectedListener() {
                    public void itemSelected(MainActivity activity) {
                        // A search term of more than one word joins its words with '+', as in
                        // "sport+court", instead of spaces. popularActivities and playingSports
                        // follow the same style.
                        activity.openPlaces(R.string.local_sports_courts, "sport+court", null);
                    }
                }));

        return constructMenuWithItems(menuItems, R.string.outdoor_activities);
    }

    /**
     * One web page row followed by two places rows. The low cost row pairs "low+cost" with "gym",
     * the only non-null second term in this class apart from the outdoor gyms row.
     */
    public static Menu playingSports() {

        ArrayList<Item> menuItems = new ArrayList<>();

        menuItems.add(new Item(R.drawable.playing_sport_header,
                Item.Companion.getNONE(),
                Item.ListMenuItemType.HEADER));
        menuItems.add(new Item(R.string.playing_sports,
                R.drawable.cricket,
                new ItemSelectedListener() {
                    public void itemSelected(MainActivity activity) {
                        activity.openURL(R.string.playing_sports_url, R.string.playing_sports);
                    }
                }));
        menuItems.add(new Item(R.string.low_cost_sports_facilities,
                R.drawable.skating,
                new ItemSelectedListener() {
                    public void itemSelected(MainActivity activity) {
                        activity.openPlaces(R.string.low_cost_sports_facilities, "low+cost", "gym");
                    }
                }));
        menuItems.add(new Item(R.string.local_sports_clubs,
                R.drawable.sports_club,
                new ItemSelectedListener() {
                    public void itemSelected(MainActivity activity) {
                        activity.openPlaces(R.string.local_sports_clubs, "sport+club", null);
                    }
                }));

        return constructMenuWithItems(menuItems, R.string.playing_sports);
    }

    /**
     * Reached from bodyRelaxation: a header, one VIDEO row from R.string.pmr_video and one IMAGE
     * row from R.drawable.pmr, titled R.string.PMR.
     */
    public static Menu pmr() {

        ArrayList<Item> menuItems = new ArrayList<>();

        menuItems.add(new Item(R.drawable.muscle_relaxation_header,
                Item.Companion.getNONE(),
                Item.ListMenuItemType.HEADER));
        menuItems.add(new Item(R.string.pmr_video, Item.ListMenuItemType.VIDEO));
        menuItems.add(new Item(R.drawable.pmr, Item.ListMenuItemType.IMAGE));

        return constructMenuWithItems(menuItems, R.string.PMR);
    }

    /**
     * Five places rows followed by two event rows that depend on the device location. If the
     * coarse location permission has not been granted, the event rows do nothing: this code
     * neither asks for the permission nor shows a message.
     */
    public static Menu popularActivities() {

        ArrayList<Item> menuItems = new ArrayList<>();

        // This header puts Item.Companion.getNONE() in the first slot and a string resource,
        // R.string.popular_activities_header, in the second. Every other header puts a drawable
        // first and NONE second.
        menuItems.add(new Item(Item.Companion.getNONE(),
                R.string.popular_activities_header,
                Item.ListMenuItemType.HEADER));
        menuItems.add(new Item(R.string.Sights, R.drawable.sights, new ItemSelectedListener() {
            public void itemSelected(MainActivity activity) {
                // "point+of+interest" is the only three-word term here, joined with '+' like the
                // other multi-word terms.
                activity.openPlaces(R.string.Sights, "point+of+interest", null);
            }
        }));
        menuItems.add(new Item(R.string.Beaches, R.drawable.beaches, new ItemSelectedListener() {
            public void itemSelected(MainActivity activity) {
                activity.openPlaces(R.string.Beaches, "beach", null);
            }
        }));
        menuItems.add(new Item(R.string.Walks, R.drawable.walk, new ItemSelectedListener() {
            public void itemSelected(MainActivity activity) {
                activity.openPlaces(R.string.Walks, "walk", null);
            }
        }));
        menuItems.add(new Item(R.string.fishing_spots, R.drawable.fishing, new ItemSelectedListener() {
            public void itemSelected(MainActivity activity) {
                activity.openPlaces(R.string.fishing_spots, "fishing", null);
            }
        }));
        menuItems.add(new Item(R.string.picnic_spots, R.drawable.picnic_spots, new ItemSelectedListener() {
            public void itemSelected(MainActivity activity) {
                activity.openPlaces(R.string.picnic_spots, "picnic", null);
            }
        }));
        // Tap flow: get a client, check the permission, ask for the last known location, then
        // geocode and open a page from a background thread. The activity parameter is final
        // because the inner listener uses it after itemSelected has returned.
        menuItems.add(new Item(R.string.community_events, R.drawable.community_events, new ItemSelectedListener() {
            public void itemSelected(final MainActivity activity) {
                // Gets a fresh client bound to this activity on every tap and stores it in the
                // shared static field, which the if body reads next.
                mFusedLocationClient = LocationServices.getFusedLocationProviderClient(activity);

                // Only ACCESS_COARSE_LOCATION is checked. When it has not been granted, the whole
                // if body is skipped and the tap has no visible effect.
                if (ActivityCompat.checkSelfPermission(activity,
                        Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                    // Open the events page for the state of the last known location
                    mFusedLocationClient.getLastLocation()
                            .addOnSuccessListener(AsyncTask.THREAD_POOL_EXECUTOR, new OnSuccessListener<Location>() {
                                // Runs on AsyncTask.THREAD_POOL_EXECUTOR, not on the main thread.
                                // getLastLocation can succeed with a null Location when no fix is
                                // cached, which the check below handles.
                                @Override
                                public void onSuccess(Location location) {

                                    // With no cached location the tap ends here, and the user sees
                                    // nothing.
                                    if (location == null) {
                                        return;
                                    }

                                    // The success listener runs on a background executor, since
                                    // the geocoder lookup can wait on the network. openURL pushes
                                    // the page on the main thread.
                                    Geocoder geocoder = new Geocoder(activity);
                                    // The lookup, the state match and openURL all sit in one try.
                                    // A geocoder IOException, or a null admin area that makes
                                    // equalsIgnoreCase throw NullPointerException, ends in the
                                    // catch below, and no page opens.
                                    try {
                                        // maxResults is 1, so the code reads only index 0.
                                        List<Address> addresses =
                                                geocoder.getFromLocation(location.getLatitude(),
                                                        location.getLongitude(), 1);

                                        // This catches only a null first element. An empty list
                                        // makes get(0) throw IndexOutOfBoundsException before the
                                        // comparison, and the catch below handles it the same way.
                                        if (addresses.get(0) == null) {
                                            return;
                                        }

                                        // The chain below compares this value, ignoring case, with
                                        // state abbreviations. A value written any other way, for
                                        // example a full state name, matches no branch and opens
                                        // nothing.
                                        String state = addresses.get(0).getAdminArea();

                                        // Example: an admin area of "nsw" or "NSW" matches here,
                                        // and this branch's URL opens with the title
                                        // R.string.community_events. Only the NSW, VIC, QLD, SA
                                        // and WA branches call openURL.
                                        if (state.equalsIgnoreCase("NSW")) {
                                            String url = "https://whatson.cityofsydney.nsw.gov.au/search/advanced?categories=community-causes";
                                            // Uses the String form of openURL, since these
                                            // addresses are literals in code rather than string
                                            // resources.
                                            activity.openURL(url, R.string.community_events);

                                        } else if (state.equalsIgnoreCase("VIC")) {
                                            String url = "https://whatson.melbourne.vic.gov.au/Whatson/community/Pages/Community.aspx";
                                            activity.openURL(url, R.string.community_events);

                                        } else if (state.equalsIgnoreCase("QLD")) {
                                            String url = "http://www.visitbrisbane.com.au/whats-on/search?category={B96B1CA4-7890-466B-9A1C-307D853E2C96}";
                                            activity.openURL(url, R.string.community_events);

                                        } else if (state.equalsIgnoreCase("SA")) {
                                            String url = "http://southaustralia.com/things-to-do/whats-on";
                                            activity.openURL(url, R.string.community_events);

                                        } else if (state.equalsIgnoreCase("WA")) {
                                            String url = "https://www.visitperthcity.com/events/next-30-days?field_event_type_tid%5B%5D=27";
                                            activity.openURL(url, R.string.community_events);

                                        } else if (state.equalsIgnoreCase("TAS")) {


                                        } else if (state.equalsIgnoreCase("ACT")) {


                                        } else if (state.equalsIgnoreCase("NT")) {

                                        }

                                    } catch (Exception e) {
                                        // A failure is only printed as a stack trace. The screen
                                        // stays as it was, and the user gets no message.
                                        e.printStackTrace();
                                    }
                                }
                            });

                }
            }
        }));
        // Same flow as the community events row: the same permission check, the same null checks
        // and the same single catch. Only the URLs and the R.string.music_events title differ, so
        // a change to one flow usually needs the matching change here.
        menuItems.add(new Item(R.string.music_events, R.drawable.music_events, new ItemSelectedListener() {
            public void itemSelected(final MainActivity activity) {
                // Replaces the shared client again, so whichever events row was tapped last
                // decides the stored value.
                mFusedLocationClient = LocationServices.getFusedLocationProviderClient(activity);

                if (ActivityCompat.checkSelfPermission(activity,
                        Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                    mFusedLocationClient.getLastLocation()
                            .addOnSuccessListener(AsyncTask.THREAD_POOL_EXECUTOR, new OnSuccessListener<Location>() {
                                @Override
                                public void onSuccess(Location location) {

                                    // A null last location ends the tap here, as it does in the
                                    // community events flow.
                                    if (location == null) {
                                        return;
                                    }

                                    Geocoder geocoder = new Geocoder(activity);
                                    try {
                                        List<Address> addresses =
                                                geocoder.getFromLocation(location.getLatitude(),
                                                        location.getLongitude(), 1);

                                        // As above, an empty result list throws at get(0) before
                                        // this check and ends in the catch.
                                        if (addresses.get(0) == null) {
                                            return;
                                        }

                                        String state = addresses.get(0).getAdminArea();

                                        // Uses the same abbreviations as the community events
                                        // chain. For example, an admin area of "Vic" matches the
                                        // VIC branch below through equalsIgnoreCase.
                                        if (state.equalsIgnoreCase("NSW")) {
                                            String url = "https://whatson.cityofsydney.nsw.gov.au/search/advanced?categories=music";
                                            activity.openURL(url, R.string.music_events);

                                        } else if (state.equalsIgnoreCase("VIC")) {
                                            String url = "https://whatson.melbourne.vic.gov.au/Whatson/Music/Pages/Music.aspx";
                                            activity.openURL(url, R.string.music_events);

                                        } else if (state.equalsIgnoreCase("QLD")) {
                                            String url = "http://www.visitbrisbane.com.au/whats-on/search?category={2765D6A5-AFDF-4635-B7ED-97B01D9D3FC1}";
                                            activity.openURL(url, R.string.music_events);

                                        } else if (state.equalsIgnoreCase("SA")) {
                                            String url = "http://southaustralia.com/things-to-do/whats-on/music-and-entertainment";
                                            activity.openURL(url, R.string.music_events);

                                        } else if (state.equalsIgnoreCase("WA")) {
                                            String url = "https://www.visitperthcity.com/events/next-30-days?field_event_type_tid%5B%5D=1043";
                                            activity.openURL(url, R.string.music_events);

                                        } else if (state.equalsIgnoreCase("TAS")) {


                                        } else if (state.equalsIgnoreCase("ACT")) {


                                        } else if (state.equalsIgnoreCase("NT")) {

                                        }

                                    } catch (Exception e) {
                                        // As in the community events flow, a failure only prints a
                                        // stack trace, and no page opens.
                                        e.printStackTrace();
                                    }
                                }
                            });

                }
            }
        }));

        return constructMenuWithItems(menuItems, R.string.popular_activities);
    }

    /**
     * Hub of the health section: three submenu rows and two direct screens. This self assessment
     * row and the one in usefulTools both call openSelfAssessment, so both paths reach the same
     * screen.
     */
    public static Menu stayingStrong() {

        ArrayList<Item> menuItems = new ArrayList<>();

        menuItems.add(new Item(R.drawable.staying_strong_large,
                Item.Companion.getNONE(),
                Item.ListMenuItemType.HEADER));
        menuItems.add(new Item(R.string.eating_well,
                R.drawable.eating_well,
                new ItemSelectedListener() {
                    public void itemSelected(MainActivity activity) {
                        activity.openMenu(eatingWell());
                    }
                }));
        menuItems.add(new Item(R.string.strength_and_fitness,
                R.drawable.strength,
                new ItemSelectedListener() {
                    public void itemSelected(MainActivity activity) {
                        activity.openMenu(strengthAndFitness());
                    }
                }));
        menuItems.add(new Item(R.string.feeling_strong,
                R.drawable.feeling_strong,
                new ItemSelectedListener() {
                    public void itemSelected(MainActivity activity) {
                        activity.openMenu(feelingStrong());
                    }
                }));
        menuItems.add(new Item(R.string.self_assessment_tool,
                R.drawable.self_assessment,
                new ItemSelectedListener() {
                    public void itemSelected(MainActivity activity) {
                        activity.openSelfAssessment();
                    }
                }));
        menuItems.add(new Item(R.string.useful_tools,
                R.drawable.useful_tools,
                new ItemSelectedListener() {
                    public void itemSelected(MainActivity activity) {
                        activity.openMenu(usefulTools());
                    }
                }));

        return constructMenuWithItems(menuItems, R.string.staying_strong);
    }

    /**
     * Three web page rows and one submenu row, outdoorActivities, which is built when that row is
     * tapped. The title repeats the first row's label, R.string.strength_and_fitness.
     */
    public static Menu strengthAndFitness() {

        ArrayList<Item> menuItems = new ArrayList<>();

        menuItems.add(new Item(R.drawable.strength_and_fitness_header,
                Item.Companion.getNONE(),
                Item.ListMenuItemType.HEADER));
        menuItems.add(new Item(R.string.strength_and_fitness,
                R.drawable.strength,
                new ItemSelectedListener() {
                    public void itemSelected(MainActivity activity) {
                        activity.openURL(R.string.strength_and_fitness_url, R.string.strength_and_fitness);
                    }
                }));
        menuItems.add(new Item(R.string.daily_workout,
                R.drawable.daily_workout,
                new ItemSelectedListener() {
                    public void itemSelected(MainActivity activity) {
                        activity.openURL(R.string.daily_workout_url, R.string.daily_workout);
                    }
                }));
        menuItems.add(new Item(R.string.outdoor_activities,
                R.drawable.outdoor_activities,
                new ItemSelectedListener() {
                    public void itemSelected(MainActivity activity) {
                        activity.openMenu(outdoorActivities());
                    }
                }));
        menuItems.add(new Item(R.string.sleep_and_rest,
                R.drawable.sleep_and_rest,
                new ItemSelectedListener() {
                    public void itemSelected(MainActivity activity) {
                        activity.openURL(R.string.sleep_and_rest_url, R.string.sleep_and_rest);
                    }
                }));

        return constructMenuWithItems(menuItems, R.string.strength_and_fitness);
    }

    /**
     * Five direct tool screens and no submenus. Breathe it also appears in bodyRelaxation and
     * bubble wrap in mindRelaxation, and each of them calls the same MainActivity method, so every
     * path reaches the same screen.
     */
    public static Menu usefulTools() {

        ArrayList<Item> menuItems = new ArrayList<>();

        menuItems.add(new Item(R.drawable.useful_tools_header,
                Item.Companion.getNONE(),
                Item.ListMenuItemType.HEADER));
        // Reuses the compare drawable that the compare prices row in eatingWell also uses.
        menuItems.add(new Item(R.string.checklist_tool,
                R.drawable.compare,
                new ItemSelectedListener() {
                    public void itemSelected(MainActivity activity) {
                        activity.openChecklist();
                    }
                }));
        menuItems.add(new Item(R.string.self_assessment_tool,
                R.drawable.self_assessment,
                new ItemSelectedListener() {
                    public void itemSelected(MainActivity activity) {
                        activity.openSelfAssessment();
                    }
                }));
        menuItems.add(new Item(R.string.breathe_it,
                R.drawable.lungs, new ItemSelectedListener() {
                    public void itemSelected(MainActivity activity) {
                        activity.openBreatheIt();
                    }
                }));
        menuItems.add(new Item(R.string.bubble_wrap,
                R.drawable.bubblewrap,
                new ItemSelectedListener() {
                    public void itemSelected(MainActivity activity) {
                        activity.openBubblewrap();
                    }
                }));
        menuItems.add(new Item(R.string.budget_tool,
                R.drawable.budget,
                new ItemSelectedListener() {
                    public void itemSelected(MainActivity activity) {
                        activity.openBudget();
                    }
                }));

        return constructMenuWithItems(menuItems, R.string.useful_tools);
    }

    /**
     * Reached from workStudyVolunteer: a header, one VIDEO row and a row that opens the
     * R.raw.civic_participation_volunteer PDF. The menu title, R.string.Volunteer, differs from
     * that row's label, R.string.Volunteering.
     */
    public static Menu volunteer() {

        ArrayList<Item> menuItems = new ArrayList<>();
        menuItems.add(new Item(R.drawable.volunteer_header,
                Item.Companion.getNONE(),
                Item.ListMenuItemType.HEADER));
        menuItems.add(new Item(R.string.volunteer_video_id, Item.ListMenuItemType.VIDEO));
        menuItems.add(new Item(R.string.Volunteering, R.drawable.more_info, new ItemSelectedListener() {
            public void itemSelected(MainActivity activity) {
                activity.openPdf(R.raw.civic_participation_volunteer, R.string.Volunteering);
            }
        }));

        return constructMenuWithItems(menuItems, R.string.Volunteer);
    }

    /**
     * Two web page rows and one submenu row. volunteer() is called only when its row is tapped, so
     * its list is built fresh on every visit.
     */
    public static Menu workStudyVolunteer() {

        ArrayList<Item> menuItems = new ArrayList<>();

        menuItems.add(new Item(R.drawable.work_large,
                Item.Companion.getNONE(),
                Item.ListMenuItemType.HEADER));
        menuItems.add(new Item(R.string.Work,
                R.drawable.work,
                new ItemSelectedListener() {
                    public void itemSelected(MainActivity activity) {
                        activity.openURL(R.string.work_url, R.string.Work);
                    }
                }));
        menuItems.add(new Item(R.string.Study,
                R.drawable.study,
                new ItemSelectedListener() {
                    public void itemSelected(MainActivity activity) {
                        activity.openURL(R.string.study_url, R.string.Study);
                    }
                }));
        menuItems.add(new Item(R.string.Volunteer,
                R.drawable.volunteer,
                new ItemSelectedListener() {
                    public void itemSelected(MainActivity activity) {
                        activity.openMenu(volunteer());
                    }
                }));

        return constructMenuWithItems(menuItems, R.string.work_study_volunteer);
    }
}
