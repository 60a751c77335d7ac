package com.jallario.feminap;
