package com.solvenor.modbus.model;

/**
 * One wallpaper of the launcher's list; view is the image's address.
 */
public class Wallpaper {

    public String getView(){
        return view;
    }

    private final String view;

    /**
     * The launcher's wallpaper search matches against this address.
     */
    public Wallpaper(String view) {
        this.view = view;
    }

}
