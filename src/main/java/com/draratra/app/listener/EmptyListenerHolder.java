package com.draratra.app.listener;

/**
 * Posted on the EventBus whenever a FieldView's text changes, so a form can re-check which of
 * its fields are empty.
 */
public class EmptyListenerHolder {
}
