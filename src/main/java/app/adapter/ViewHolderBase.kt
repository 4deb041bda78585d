package app.adapter

/**
 * The row converter under the name the section row adapter uses.
 */
typealias ViewHolderBase<Section, Row> = RowHolderConverter<Section, Row>
