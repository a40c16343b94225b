package com.rendalin.jenna.hidemyapp;

/**
 * Changes the PIN from the PIN settings, the same way NewPIN sets it.
 */
public class ChangePIN extends NewPIN
{
}
