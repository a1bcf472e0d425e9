package com.albevex.xifan;

/**
 * class that will be used to trigger data binding annotation processor
 */
public class DataBindingTriggerClass {
}
