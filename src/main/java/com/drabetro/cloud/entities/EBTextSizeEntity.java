package com.drabetro.cloud.entities;

/**
 * Event posted on the EventBus when the user changes the text size.
 */
public class EBTextSizeEntity {
}
