/*
 * Searches contacts by forwarding the caller's query map to the inherited getApiService(). It
 * returns the ContactContainerEntity Flowable unchanged and applies no schedulers.
 */
package com.quaridor.Doctor.model;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseModel;
import com.quaridor.Doctor.model.entity.ContactContainerEntity;

import io.reactivex.Flowable;

import java.util.HashMap;

public class SearchFriendModel extends BaseModel {
    public Flowable<BaseEntity<ContactContainerEntity>> searchFriends(HashMap<String, String> hashMap) {
        return getApiService().searchFriends(hashMap);
    }
}
