package com.evrorex.zhongyou.city;

/**
 * Only declared by the address screens (never created or called); the city data lives in
 * app/db (CityDB, CityDB_Service).
 */
public class DBManager {
}
