/*
 * Declares no fields or methods; instances carry no data beyond their type.
 */
package com.valvatec.self.album.foundation.model;

public final class UserEvent {
}
