package app.ui.list;

import L1.q_2;

/**
 * Common supertype, so ItemClickListener can hold either fragment and cast by mode.
 */
public abstract class ClickTarget extends q_2 {}
