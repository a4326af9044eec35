/*
 * An empty type with no members; only its class distinguishes it.
 */
package com.alderia.cn.model.event;

public class UpdateNumEvent {
}
