package com.motorola.mya.lib.engine.context;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Context rule class
 */
public class ContextRule implements Parcelable, Serializable {

    /**
     * Holds rule strings that are already rendered, not Contexts. The and, or and not methods fold
     * the current expression into one string before adding the next operand.
     */
    private ArrayList<String> operands;

    /**
     * One of AND, OR, NOT or INVALID. INVALID marks a single bare operand.
     */
    private int operator;

    private static final int AND = 0;
    private static final int OR = 1;
    private static final int NOT = 2;
    private static final int INVALID = -1;

    public static final String PLACES_OF_INTEREST = "places_of_interest";
    public static final String DRIVING = "driving";
    private static final String WALK_FROM_BUS_STATION = "isWalkingFromBusStn";
    private static final String WALK_FROM_TRAIN_STATION = "isWalkingFromTrainStn";
    public static final String TIME_CHANGED = "time_changed";
    public static final String PERIODIC_APP_USAGE = "periodic_app_usage";

    /**
     * Every Contexts constant has an entry. A constant without one would be added as null and
     * built as the text "null". The values are unique, which getCEContext needs for its reverse
     * lookup.
     */
    private static HashMap<Contexts, String> contextMapping = new HashMap<>();

    static {
        contextMapping.put(Contexts.AT_HOME, "at_home");
        contextMapping.put(Contexts.AT_WORK, "at_work");
        contextMapping.put(Contexts.AT_TRAIN_STATION, "at_train_station");
        contextMapping.put(Contexts.AT_BUS_STATION, "at_bus_station");
        contextMapping.put(Contexts.AT_TAXI_STATION, "at_taxi_stand");
        contextMapping.put(Contexts.AT_AIRPORT, "at_airport");
        contextMapping.put(Contexts.AT_PARKING_LOT, "at_parking_lot");
        contextMapping.put(Contexts.AT_SUBWAY_STATION, "at_subway_station");
        contextMapping.put(Contexts.AT_TRANSIT_STATION, "at_transit_station");
        contextMapping.put(Contexts.INDOOR, "indoor");
        contextMapping.put(Contexts.OUTDOOR, "outdoor");
        contextMapping.put(Contexts.AT_BICYCLE_STORE, "at_bicyclestore");
        contextMapping.put(Contexts.AT_BOOK_STORE, "at_bookstore");
        contextMapping.put(Contexts.AT_CAR_DEALER, "at_cardealer");
        contextMapping.put(Contexts.AT_CLOTHING_STORE, "at_clothingstore");
        contextMapping.put(Contexts.AT_CONVENIENCESTORE, "at_conveniencestore");
        contextMapping.put(Contexts.AT_DEPARTMENTSTORE, "at_departmentstore");
        contextMapping.put(Contexts.AT_ELECTRONICSSTORE, "at_electronicsstore");
        contextMapping.put(Contexts.AT_FLORIST, "at_florist");
        contextMapping.put(Contexts.AT_FURNITURESTORE, "at_furniturestore");
        contextMapping.put(Contexts.AT_GASSTATION, "at_gasstation");
        contextMapping.put(Contexts.AT_HARDWARESTORE, "at_hardwarestore");
        contextMapping.put(Contexts.AT_HOMEGOODSSTORE, "at_homegoodsstore");
        contextMapping.put(Contexts.AT_JEWELLERYSTORE, "at_jewelrystore");
        contextMapping.put(Contexts.AT_LIQUORSTORE, "at_liquorstore");
        contextMapping.put(Contexts.AT_MOVIERENTAL, "at_movierental");
        contextMapping.put(Contexts.AT_PETSTORE, "at_petstore");
        contextMapping.put(Contexts.AT_PHARMACY, "at_pharmacy");
        contextMapping.put(Contexts.AT_SHOESTORE, "at_shoestore");
        contextMapping.put(Contexts.AT_SHOPPINGMALL, "at_shoppingmall");
        contextMapping.put(Contexts.AT_GENERALSTORE, "at_generalstore");

        contextMapping.put(Contexts.AT_AQUARIUM, "at_aquarium");
        contextMapping.put(Contexts.AT_ARTGALLERY, "at_artgallery");
        contextMapping.put(Contexts.AT_BOWLINGALLEY, "at_bowlingAlley");
        contextMapping.put(Contexts.AT_CASINO, "at_casino");
        contextMapping.put(Contexts.AT_MOVIETHEATER, "at_movieTheater");
        contextMapping.put(Contexts.AT_MUSEUM, "at_museum");
        contextMapping.put(Contexts.AT_STADIUM, "at_stadium");
        contextMapping.put(Contexts.AT_ZOO, "at_zoo");
        contextMapping.put(Contexts.AT_HINDU_TEMPLE, "at_hindu_temple");

        contextMapping.put(Contexts.PLACES_OF_INTEREST, PLACES_OF_INTEREST);
        contextMapping.put(Contexts.WALKING, "walking");
        contextMapping.put(Contexts.RUNNING, "running");
        contextMapping.put(Contexts.CYCLING, "on_bicycle");
        contextMapping.put(Contexts.STILL, "still");
        contextMapping.put(Contexts.IN_VEHICLE, "in_vehicle");
        contextMapping.put(Contexts.CALENDAR_MEETING, "calendar_meeting");
        contextMapping.put(Contexts.DRIVING, DRIVING);
        contextMapping.put(Contexts.SLEEP_PATTERN, "sleep_pattern");
        contextMapping.put(Contexts.CAR_DOCK, "connected_to_car_dock");
        contextMapping.put(Contexts.WIRED_HEADSET, "plugged_in_wired_headset");
        contextMapping.put(Contexts.BLUETOOTH_ACCESSORY_CONNECTED, "connected_to_bluetooth");
        contextMapping.put(Contexts.WIFI_AP_CONNECTED, "connected_to_wifi");
        contextMapping.put(Contexts.SCREEN_LOCK, "screen_lock");
        contextMapping.put(Contexts.ALARM_ALERT, "alarm_alert");
        contextMapping.put(Contexts.VOLUME_SETTING, "volume_setting");
        contextMapping.put(Contexts.CHARGER_CONNECTION, "charging_status");

        contextMapping.put(Contexts.GPS_STATUS, "gps_status");
        contextMapping.put(Contexts.BATTERY_CHANGE, "battery_change");
        contextMapping.put(Contexts.APP_LAUNCH, "app_launch");
        contextMapping.put(Contexts.NOTIFICATION_INTERRUPT_FILTER_CHANGE, "interruption_filter");
        contextMapping.put(Contexts.NOTIFICATION_ADDED, "notification_add");
        contextMapping.put(Contexts.NOTIFICATION_REMOVED, "notification_remove");
        contextMapping.put(Contexts.TIME_CHANGED, TIME_CHANGED);
        contextMapping.put(Contexts.PERIODIC_APP_USAGE, PERIODIC_APP_USAGE);

        contextMapping.put(Contexts.BLUETOOTH_SETTING, "bluetooth_setting");
        contextMapping.put(Contexts.WIFI_SETTING, "wifi_setting");
        contextMapping.put(Contexts.TIMEZONE_CHANGE, "timezone_setting");

        contextMapping.put(Contexts.WALK_FROM_TRAIN_STATION, WALK_FROM_TRAIN_STATION);
        contextMapping.put(Contexts.WALK_FROM_BUS_STATION, WALK_FROM_BUS_STATION);
    }

    /**
     * Shared by the static and() and or(). Each operand is mapped to its rule string in argument
     * order.
     */
    private ContextRule(int operator, Contexts... contexts) {
        operands = new ArrayList<>();
        for (Contexts context : contexts) {
            operands.add(contextMapping.get(context));
        }
        this.operator = operator;
    }

    /**
     * This returns an AND operator object that can have 2 or more CE contexts
     *
     * @param contexts Contexts object to add to the AND operator
     * @return ContextRule Rule to be sent to CE for detection
     */
    public static ContextRule and(Contexts... contexts) {
        // For example, and(AT_HOME, WALKING, STILL) builds "((at_home&&walking)&&still)".
        if (contexts.length < 2) {
            throw new InvalidParameterException("Require 2 or more Context parameters");
        }
        return new ContextRule(AND, contexts);
    }

    /**
     * This returns an OR operator object that can have 2 or more CE contexts
     *
     * @param contexts Contexts object to add to the OR operator
     * @return ContextRule Rule to be sent to CE for detection
     */
    public static ContextRule or(Contexts... contexts) {
        if (contexts.length < 2) {
            throw new InvalidParameterException("Require 2 or more Context parameters");
        }
        return new ContextRule(OR, contexts);
    }

    /**
     * Constructor that takes in a Contexts object to creat a context rule
     *
     * @param context Contexts object to add toContextRule
     */
    public ContextRule(Contexts context) {
        operands = new ArrayList<>();
        operands.add(contextMapping.get(context));
        operator = INVALID;
    }

    /**
     * Returns an ContextRule not object using a contexts object
     *
     * @param context Contexts object to add toContextRule not operator
     * @return ContextRule Rule to be sent to CE for detection
     */
    public static ContextRule not(Contexts context) {
        ContextRule contextRule = new ContextRule(context);
        contextRule.setOperator(NOT);
        return contextRule;
    }

    private void setOperator(int op) {
        operator = op;
    }

    /**
     * Collapses the current expression into one operand, so the new operator applies to all of it.
     * For example, new ContextRule(AT_HOME).and(WALKING).or(STILL) gives
     * "((at_home&&walking)||still)".
     */
    private void updateRule(Contexts context, int op) {
        String rule = build();
        operands.clear();
        operands.add(rule);
        operands.add(contextMapping.get(context));
        operator = op;
    }

    /**
     * Only the other rule's rendered string is taken. That rule is not modified, and its later
     * changes never reach this one.
     */
    private void updateRule(ContextRule rule, int op) {
        String currentRule = build();
        operands.clear();
        operands.add(currentRule);
        String newRule = rule.build();
        operands.add(newRule);
        operator = op;
    }

    /**
     * Negates the current rule
     * @return ContextRule object
     */
    public ContextRule not() {
        // Mutates and returns this. For example, "(at_home&&walking)" becomes
        // "(!(at_home&&walking))".
        String rule = build();
        operands.clear();
        operands.add(rule);
        operator = NOT;
        return this;
    }

    /**
     * Process Contexts object as an add to AND operator
     *
     * @param context Contexts object to add to ContextRule
     * @return ContextRule ContextRule with operator
     */
    public ContextRule and(Contexts context) {
        // Changes this rule in place, so chained calls all act on the same object.
        updateRule(context, AND);
        return this;
    }

    /**
     * Process Contexts object as an add to OR operator
     *
     * @param context Contexts object to add to ContextRule
     * @return ContextRule ContextRule with operator
     */
    public ContextRule or(Contexts context) {
        updateRule(context, OR);
        return this;
    }

    /**
     * Construct a ContextRule object by copying a passed ContextRule
     *
     */
    public ContextRule(ContextRule contextRule) {
        // Takes a snapshot of the other rule's text as a single INVALID operand, so the copy never
        // follows later changes to the source.
        operands = new ArrayList<>();
        operator = INVALID;
        operands.add(contextRule.build());
    }

    /**
     * Process Contexts object as an add to AND operator
     *
     * @param rule ContextRule object to add to ContextRule
     * @return ContextRule ContextRule with operator
     */
    public ContextRule and(ContextRule rule) {
        updateRule(rule, AND);
        return this;
    }

    /**
     * Process Contexts object as an add to OR operator
     *
     * @param rule ContextRule object to add to ContextRule
     * @return ContextRule ContextRule with operator
     */
    public ContextRule or(ContextRule rule) {
        updateRule(rule, OR);
        return this;
    }

    /**
     * Constructor to expose constructing a rule with a String
     * @param operand
     */
    public ContextRule(String operand) {
        // The string is used verbatim, with no mapping or check.
        operands = new ArrayList<>();
        operands.add(operand);
        operator = INVALID;
    }

    /**
     * Field order must match writeToParcel: the operand list, then the operator.
     */
    public ContextRule(Parcel in) {
        operands = in.readArrayList(null);
        operator = in.readInt();
    }

    /**
     * Get the corresponding Contexts from the passed string
     *
     * @param ceContext String
     * @return Contexts object that matches the passed string
     */
    public static Contexts getCEContext(String ceContext) {
        // Linear scan over the mapping. A null ceContext throws NullPointerException, and an
        // unmapped string returns null.
        for (Map.Entry<Contexts, String> entry : contextMapping.entrySet()) {
            if (ceContext.compareTo(entry.getValue()) == 0) {
                return entry.getKey();
            }
        }
        return null;
    }

    /**
     * This is a utility function that combines all the supplied
     * ContextRule operands into a CE Context Rule.
     *
     * @return String - A context rule that can be passed to Context Engine.
     */
    public String build() {
        // One operand with INVALID is emitted bare, and one with NOT as "(!x)". Two or more are
        // joined left to right. One operand with AND or OR, two or more with NOT, or no operands
        // give an empty string.
        StringBuilder ceContext = new StringBuilder();
        int size = operands.size();

        // Case when there is only one context rule added. Process if it is
        // an ! (not) operator
        if (size == 1) {
            if (operator == NOT) {
                ceContext.append("(!");
                ceContext.append(operands.get(0));
                ceContext.append(")");
            } else if (operator == INVALID) {
                // Only a single rule has been defined as an operand.
                ceContext.append(operands.get(0));

            }
        } else if (size >= 2 && operator != NOT) {
            // Case when there are two or more context rules added. Based on the operator
            // connect operands, wrapping the expression built so far in () once an
            // operator has joined it.
            int i;
            // Set once an operator has been appended, so the prefix gets parenthesised after its
            // right operand. For example, [a,b,c] with OR gives "(a||b)" and then "((a||b)||c)".
            boolean isSubCtxted = false;
            for (i = 0; i < size; i++) {
                ceContext.append(operands.get(i));
                if (isSubCtxted) {
                    ceContext.insert(0, "(");
                    ceContext.append(")");
                    isSubCtxted = false;
                }
                if (i < size - 1) {
                    String op = null;
                    switch (operator) {
                        case AND:
                            op = "&&";
                            break;
                        case OR:
                            op = "||";
                            break;
                        default:
                            op = null;
                            break;
                    }

                    // With any other operator nothing is appended, so the operands are
                    // concatenated directly.
                    if (op != null) {
                        ceContext.append(op);
                        isSubCtxted = true;
                    }
                }
            }
        }
        return ceContext.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ContextRule> CREATOR =
            new Parcelable.Creator<ContextRule>() {
                @Override
                public ContextRule createFromParcel(Parcel in) {
                    return new ContextRule(in);
                }

                @Override
                public ContextRule[] newArray(int size) {
                    return new ContextRule[size];
                }
            };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(operands);
        dest.writeInt(operator);
    }

    @Override
    public String toString() {
        return build();
    }
}
