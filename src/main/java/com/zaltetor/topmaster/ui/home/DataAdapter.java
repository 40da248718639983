package com.zaltetor.topmaster.ui.home;

/**
 * Type of the unused "adapter" field of HomeFragmentBase3; nothing creates or reads it.
 */
public class DataAdapter {
}
