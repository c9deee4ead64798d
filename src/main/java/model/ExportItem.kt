package model

/** One choice of the export screen: its title (JPG, TXT, PDF), its icon and, for non-VIP users, a VIP badge. */
data class ExportItem(val title: String, val iconRes: Int? = null, val vipIconRes: Int? = null)
