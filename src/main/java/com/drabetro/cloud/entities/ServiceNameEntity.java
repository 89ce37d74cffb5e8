package com.drabetro.cloud.entities;

import java.util.List;

/**
 * One group of the service hub: its name and its services.
 */
public class ServiceNameEntity {

    private String name;
    /**
     * Null until set, so a group may have no service list at all.
     */
    private List<ServiceListEntity> services;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ServiceListEntity> getServices() {
        return services;
    }

    public void setServices(List<ServiceListEntity> services) {
        this.services = services;
    }
}
