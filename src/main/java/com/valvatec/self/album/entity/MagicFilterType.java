package com.valvatec.self.album.entity;

/**
 * The type of FilterModel's "type" field. Nothing sets or reads a value, so it has no constants.
 */
public enum MagicFilterType {
}
