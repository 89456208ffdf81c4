package com.belsaren.doctor.bean;

/**
 * Placeholder row type of the adapters that show a layout as inflated.
 */
public class TestBean {
}
