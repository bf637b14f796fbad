/*
 * List item type that adds nothing to BaseRvItem.
 */
package com.galvibex.effectsoftware.data.entity.userCard;

import com.galvibex.effectsoftware.data.entity.base.BaseRvItem;

public class UserCardRvItem extends BaseRvItem {
}
