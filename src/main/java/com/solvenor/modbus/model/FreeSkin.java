/*
 * Immutable holder for one skin entry's four strings (name, type, view and install), each set once
 * in the constructor and returned unchanged by its getter.
 */
package com.solvenor.modbus.model;

public class FreeSkin {

    public String getType(){
        return type;
    }
    public String getName(){
        return name;
    }
    public String getView(){
        return view;
    }
    public String getInstall(){
        return install;
    }

    private final String name,type,view,install;
    public FreeSkin(String name, String type, String view, String install) {
        this.name = name;
        this.type = type;
        this.view = view;
        this.install = install;
    }

}
