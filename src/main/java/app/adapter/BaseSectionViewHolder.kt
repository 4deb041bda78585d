/*
 * Marker type with no members, stored in HolderConverter's viewHolder field.
 */
package app.adapter

interface BaseSectionViewHolder
