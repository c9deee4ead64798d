package model

/**
 * A Nutri-Score component shown in a food's value row (Item.positives / Item.negatives): the tree
 * holds it as gftu.FoodComponentItem (id, points, pointsMax, unit, value, desc, isPositive).
 */
typealias ScoreItem = gftu.FoodComponentItem
