/*
 * An empty type with no fields or methods; only its class identity distinguishes it.
 */
package com.alderia.cn.model;

public class UpdateTaskStatusEvent {
}
