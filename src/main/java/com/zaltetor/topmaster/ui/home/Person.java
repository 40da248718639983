package com.zaltetor.topmaster.ui.home;

/**
 * Element type of the unused "lit" list of HomeFragmentBase3; nothing creates or reads it.
 */
public class Person {
}
